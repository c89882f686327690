package info.lantetia.goodliftrpointcalculator.util;

public class RPointFormula {
    public static final double LBS = 2.2046226218487757; //1 килограмм = 2,2046226218487757 фунта
    private static final double SIGNS_AFTER_COMA = 1000000d; //для округления до шести знаков после запятой
    //коэффициенты a, b, c формулы, строка выбирается по индексу gender * 4 + type * 2 + equipment
    private static final double[][] COEFFICIENTS = {
            {1236.25115, 1449.21864, 0.01644},
            {1199.72839, 1025.18162, 0.00921},
            {381.22073, 733.79378, 0.02398},
            {320.98041, 281.40258, 0.01008},

            {758.63878, 949.31382, 0.02435},
            {610.32796, 1045.59282, 0.03048},
            {221.82209, 357.00377, 0.02937},
            {142.40398, 442.52671, 0.04724}
    };

    /**
     * The weight is converted to kilograms first, because the coefficients expect kilograms.
     */
    public static double calculate(Gender gender, CompetitionType type, Equipment equipment, Mass mass, double weight) {
        if (mass == Mass.POUNDS) { //если попали фунты
            weight = weight / LBS;
        }
        //gender=0 && competitionType=0 && equipment=0 == 0 * 4 + 0 * 2 + 0
        //gender=0 && competitionType=0 && equipment=1 == 0 * 4 + 0 * 2 + 1
        //gender=0 && competitionType=1 && equipment=0 == 0 * 4 + 1 * 2 + 0
        //gender=0 && competitionType=1 && equipment=1 == 0 * 4 + 1 * 2 + 1
        //gender=1 && competitionType=0 && equipment=0 == 1 * 4 + 0 * 2 + 0
        //gender=1 && competitionType=0 && equipment=1 == 1 * 4 + 0 * 2 + 1
        //gender=1 && competitionType=1 && equipment=0 == 1 * 4 + 1 * 2 + 0
        //gender=1 && competitionType=1 && equipment=1 == 1 * 4 + 1 * 2 + 1
        final int coeffIndex = gender.ordinal() * 4 + type.ordinal() * 2 + equipment.ordinal();
        // Reordering any of the three enums or adding a constant to them shifts or overruns this
        // index.
        double[] coeff = COEFFICIENTS[coeffIndex]; //массив с коэффициентами, соответствующий выбранным данным
        // The result is 100/(a − b·e^(−c·w)), rounded half-even to six decimals.
        return Math.rint(
                100 / (coeff[0] - coeff[1] * Math.exp(-coeff[2] * weight))
                * SIGNS_AFTER_COMA)
                / SIGNS_AFTER_COMA;
    }
}
