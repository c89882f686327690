/*
 * Weight units; POUNDS input is divided by LBS before scoring.
 */
package info.lantetia.goodliftrpointcalculator.util;

public enum Mass {
    KILOS, POUNDS; //килограммы, фунты
}
