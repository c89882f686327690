/*
 * Competition kinds; their order sets the ordinal indexing formula coefficients.
 */
package info.lantetia.goodliftrpointcalculator.util;

public enum CompetitionType {
    PWL, BP; //пауэрлифтинг, бенчпресс
}
