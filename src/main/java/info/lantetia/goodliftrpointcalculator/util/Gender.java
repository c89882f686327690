/*
 * Lifter genders; order sets the ordinal picking the coefficient block.
 */
package info.lantetia.goodliftrpointcalculator.util;

public enum Gender {
    MALE, FEMALE; //мужской, женский
}
