/*
 * Holds 41 constant int arrays and nothing else; the class is abstract and declares no methods.
 * Every array lists its values in ascending order. All values fit in an int, since the largest,
 * 2130773206, is below 2147483647. Several values recur across arrays; 2130772908 and 2130772911
 * appear together in eight of them. Inserting or removing an entry shifts the index of every later
 * entry in that array.
 */
package ui.styleables;

public abstract class Styleables {

    /**
     * Eight values: three below 17000000, then five from 2130772360 upward.
     */
    public static final int[] styleableGroupA = {
            16842964,
            16843919,
            16844096,
            2130772360,
            2130772390,
            2130772640,
            2130772641,
            2130772970
    };

    /**
     * Three consecutive values, 2130772636 through 2130772638.
     */
    public static final int[] styleableGroupB = {
            2130772636,
            2130772637,
            2130772638
    };

    /**
     * Twelve values; the last two, 2130773173 and 2130773174, are consecutive.
     */
    public static final int[] styleableGroupC = {
            2130772045,
            2130772055,
            2130772056,
            2130772058,
            2130772059,
            2130772060,
            2130772490,
            2130772491,
            2130772713,
            2130772787,
            2130773173,
            2130773174
    };

    /**
     * Nine values: one below 17000000, then eight from 2130772480 upward.
     */
    public static final int[] styleableGroupD = {
            16843065,
            2130772480,
            2130772515,
            2130772732,
            2130772916,
            2130772918,
            2130773147,
            2130773150,
            2130773152
    };

    /**
     * Twenty-two values: three small ones, then nineteen large ones, ending with the shared pair
     * 2130772908 and 2130772911.
     */
    public static final int[] styleableGroupE = {
            16843039,
            16843040,
            16843840,
            2130772053,
            2130772067,
            2130772068,
            2130772069,
            2130772070,
            2130772071,
            2130772073,
            2130772074,
            2130772075,
            2130772468,
            2130772670,
            2130772671,
            2130772672,
            2130772801,
            2130772803,
            2130772804,
            2130772807,
            2130772908,
            2130772911
    };

    /**
     * Thirteen values, opening with the consecutive pair 16843071 and 16843072.
     */
    public static final int[] styleableGroupF = {
            16843071,
            16843072,
            2130772113,
            2130772114,
            2130772115,
            2130772117,
            2130772118,
            2130772119,
            2130772259,
            2130772260,
            2130772262,
            2130772263,
            2130772265
    };

    /**
     * Forty-two values, the second-longest array; 2130772183 through 2130772189 form a run of
     * seven consecutive entries.
     */
    public static final int[] styleableGroupG = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130772140,
            2130772141,
            2130772145,
            2130772146,
            2130772148,
            2130772149,
            2130772150,
            2130772152,
            2130772153,
            2130772154,
            2130772155,
            2130772156,
            2130772157,
            2130772158,
            2130772163,
            2130772164,
            2130772165,
            2130772167,
            2130772183,
            2130772184,
            2130772185,
            2130772186,
            2130772187,
            2130772188,
            2130772189,
            2130772377,
            2130772481,
            2130772494,
            2130772499,
            2130772883,
            2130772908,
            2130772911,
            2130772920,
            2130773079,
            2130773094
    };

    /**
     * Seven values; 2130772905 and 2130772932 also appear in styleableGroupU.
     */
    public static final int[] styleableGroupH = {
            2130772139,
            2130772159,
            2130772160,
            2130772161,
            2130772905,
            2130772930,
            2130772932
    };

    /**
     * Three values, 2130772516, 2130772518 and 2130772519; the skipped 2130772517 is in
     * styleableGroupQ.
     */
    public static final int[] styleableGroupI = {
            2130772516,
            2130772518,
            2130772519
    };

    /**
     * Two values; 2130772180, which lies between them, opens styleableGroupK.
     */
    public static final int[] styleableGroupJ = {
            2130772179,
            2130772182
    };

    /**
     * Three values; 2130772701 is also the only entry of styleableGroupAf.
     */
    public static final int[] styleableGroupK = {
            2130772180,
            2130772701,
            2130772906
    };

    /**
     * Two consecutive values; the first, 2130772065, is the only entry of styleableGroupN.
     */
    public static final int[] styleableGroupL = {
            2130772065,
            2130772066
    };

    /**
     * Seventeen values, opening with 16842766, which also opens styleableGroupAn.
     */
    public static final int[] styleableGroupM = {
            16842766,
            2130772053,
            2130772054,
            2130772080,
            2130772360,
            2130772377,
            2130772412,
            2130772413,
            2130772481,
            2130772492,
            2130772718,
            2130772856,
            2130772883,
            2130772908,
            2130772911,
            2130772920,
            2130773168
    };

    public static final int[] styleableGroupN = {
            2130772065
    };

    public static final int[] styleableGroupO = {
            2130772548,
            2130772646
    };

    /**
     * Three values: two below 17000000 and one large.
     */
    public static final int[] styleableGroupP = {
            16843017,
            16843264,
            2130772464
    };

    public static final int[] styleableGroupQ = {
            2130772513,
            2130772517
    };

    /**
     * Four consecutive values, 2130772046 through 2130772049.
     */
    public static final int[] styleableGroupR = {
            2130772046,
            2130772047,
            2130772048,
            2130772049
    };

    /**
     * Three values; the two large ones, 2130772927 and 2130772928, are consecutive.
     */
    public static final int[] styleableGroupS = {
            16843296,
            2130772927,
            2130772928
    };

    /**
     * Twenty-one values; its run 16843191 through 16843194 also opens styleableGroupW.
     */
    public static final int[] styleableGroupT = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130772053,
            2130772054,
            2130772275,
            2130772360,
            2130772493,
            2130772495,
            2130772496,
            2130772497,
            2130772500,
            2130772501,
            2130772883,
            2130772908,
            2130772911,
            2130772972,
            2130772973
    };

    /**
     * Three values, sharing its last two with styleableGroupH.
     */
    public static final int[] styleableGroupU = {
            2130772138,
            2130772905,
            2130772932
    };

    /**
     * Ten values, ending with the three largest in the class, 2130773204 through 2130773206.
     */
    public static final int[] styleableGroupV = {
            16843277,
            2130772302,
            2130772303,
            2130772304,
            2130772305,
            2130772783,
            2130772868,
            2130773204,
            2130773205,
            2130773206
    };

    /**
     * Ten values: four consecutive small ones, then six large ones.
     */
    public static final int[] styleableGroupW = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130772529,
            2130772541,
            2130772542,
            2130772549,
            2130772550,
            2130772554
    };

    /**
     * Thirteen values; its last two, 2130772972 and 2130772973, also end styleableGroupT.
     */
    public static final int[] styleableGroupX = {
            16843237,
            2130772116,
            2130772140,
            2130772142,
            2130772143,
            2130772144,
            2130772145,
            2130772883,
            2130772908,
            2130772911,
            2130772966,
            2130772972,
            2130772973
    };

    /**
     * Three values; removing 2130772131 gives exactly styleableGroupZ.
     */
    public static final int[] styleableGroupY = {
            2130772111,
            2130772131,
            2130773169
    };

    public static final int[] styleableGroupZ = {
            2130772111,
            2130773169
    };

    /**
     * Holds only the pair 2130772908 and 2130772911, which recurs in seven other arrays.
     */
    public static final int[] styleableGroupAa = {
            2130772908,
            2130772911
    };

    /**
     * Three values; it differs from styleableGroupAc only in its first entry.
     */
    public static final int[] styleableGroupAb = {
            16843958,
            16844159,
            2130772645
    };

    public static final int[] styleableGroupAc = {
            16842804,
            16844159,
            2130772645
    };

    /**
     * Five values, no two of them consecutive.
     */
    public static final int[] styleableGroupAd = {
            2130772666,
            2130772668,
            2130772776,
            2130772981,
            2130773121
    };

    /**
     * Thirty-five values, the third-longest array; 2130772540 through 2130772547 form an unbroken
     * run of eight.
     */
    public static final int[] styleableGroupAe = {
            16842931,
            16842964,
            16842973,
            16843039,
            2130772083,
            2130772329,
            2130772330,
            2130772348,
            2130772360,
            2130772474,
            2130772528,
            2130772530,
            2130772532,
            2130772533,
            2130772534,
            2130772535,
            2130772540,
            2130772541,
            2130772542,
            2130772543,
            2130772544,
            2130772545,
            2130772546,
            2130772547,
            2130772551,
            2130772554,
            2130772555,
            2130772725,
            2130772908,
            2130772911,
            2130772975,
            2130772976,
            2130772977,
            2130772978,
            2130773142
    };

    public static final int[] styleableGroupAf = {
            2130772701
    };

    public static final int[] styleableGroupAg = {
            2130772522
    };

    public static final int[] styleableGroupAh = {
            2130772072
    };

    /**
     * Ten values from 2130772270 to 2130772280, skipping only 2130772275, which appears in
     * styleableGroupT.
     */
    public static final int[] styleableGroupAi = {
            2130772270,
            2130772271,
            2130772272,
            2130772273,
            2130772274,
            2130772276,
            2130772277,
            2130772278,
            2130772279,
            2130772280
    };

    /**
     * Eight values; 16843039 also appears in styleableGroupE, G, Ae and An.
     */
    public static final int[] styleableGroupAj = {
            16843039,
            2130772005,
            2130772028,
            2130772050,
            2130772053,
            2130772054,
            2130772360,
            2130772711
    };

    /**
     * Twenty-six values between 2130773000 and 2130773028, missing only 2130773013, 2130773023 and
     * 2130773025.
     */
    public static final int[] styleableGroupAk = {
            2130773000,
            2130773001,
            2130773002,
            2130773003,
            2130773004,
            2130773005,
            2130773006,
            2130773007,
            2130773008,
            2130773009,
            2130773010,
            2130773011,
            2130773012,
            2130773014,
            2130773015,
            2130773016,
            2130773017,
            2130773018,
            2130773019,
            2130773020,
            2130773021,
            2130773022,
            2130773024,
            2130773026,
            2130773027,
            2130773028
    };

    /**
     * Sixteen values: twelve below 17000000, then four large ones.
     */
    public static final int[] styleableGroupAl = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130772452,
            2130772461,
            2130773034,
            2130773089
    };

    public static final int[] styleableGroupAm = {
            2130773084
    };

    /**
     * Sixty-seven values, the longest array, opening with seven values below 17000000.
     */
    public static final int[] styleableGroupAn = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130772087,
            2130772088,
            2130772089,
            2130772090,
            2130772091,
            2130772092,
            2130772093,
            2130772094,
            2130772095,
            2130772096,
            2130772097,
            2130772281,
            2130772282,
            2130772283,
            2130772284,
            2130772285,
            2130772286,
            2130772369,
            2130772370,
            2130772371,
            2130772372,
            2130772373,
            2130772374,
            2130772381,
            2130772382,
            2130772383,
            2130772384,
            2130772385,
            2130772386,
            2130772387,
            2130772391,
            2130772476,
            2130772477,
            2130772478,
            2130772479,
            2130772484,
            2130772485,
            2130772486,
            2130772487,
            2130772811,
            2130772812,
            2130772813,
            2130772814,
            2130772815,
            2130772826,
            2130772827,
            2130772828,
            2130772852,
            2130772853,
            2130772854,
            2130772908,
            2130772911,
            2130772958,
            2130772959,
            2130772960,
            2130772961,
            2130772962,
            2130772985,
            2130772986,
            2130772987
    };

    /**
     * Three values; 16842804 also opens styleableGroupG and styleableGroupAc.
     */
    public static final int[] styleableGroupAo = {
            16842804,
            2130772375,
            2130772376
    };

}
