/*
 * Pins two utility results the calculator page depends on: one coefficient from RPointFormula, and
 * the text form of a mass conversion.
 */
package info.lantetia.goodliftrpointcalculator;

import static org.junit.Assert.assertEquals;

import info.lantetia.goodliftrpointcalculator.util.CompetitionType;
import info.lantetia.goodliftrpointcalculator.util.Converters;
import info.lantetia.goodliftrpointcalculator.util.Equipment;
import info.lantetia.goodliftrpointcalculator.util.Gender;
import info.lantetia.goodliftrpointcalculator.util.Mass;
import info.lantetia.goodliftrpointcalculator.util.RPointFormula;

import org.junit.Test;

/** Rules the calculator page rests on. */
public class FormulaRulesTest {
    @Test
    public void coefficientRowFollowsGenderTypeAndEquipment() {
        // A delta of 0 demands the exact double, the same value the activity tests expect to see
        // on screen.
        assertEquals(0.622912, RPointFormula.calculate(Gender.FEMALE, CompetitionType.BP, Equipment.EQUIPPED,
                Mass.KILOS, 60), 0);
    }

    @Test
    public void convertedMassDropsTrailingZeros() {
        // A whole result loses its decimal part entirely, printing 12 rather than 12.0.
        assertEquals("12.5", Converters.massConvertTo(Mass.KILOS, "27.5577827731"));
        assertEquals("12", Converters.massConvertTo(Mass.KILOS, "26.4554714622"));
    }
}
