/*
 * Equipment divisions; order sets the ordinal indexing formula coefficient rows.
 */
package info.lantetia.goodliftrpointcalculator.util;

public enum Equipment {
    EQUIPPED, CLASSIC; //экипированный, классический
}
