package ui.styleables;

/**
 * Each array is kept in ascending order. A reader that picks entries by position would see every
 * later index shift if an entry were inserted or removed, so new values go at their sorted place
 * and existing positions are kept.
 */
public abstract class Styleables {

    public static final int[] styleableGroupA = {
            16842964,
            16843919,
            16844096,
            2130968968,
            2130968998,
            2130969248,
            2130969249,
            2130969578
    };

    /**
     * Three consecutive values, so an entry's index equals its offset from the first.
     */
    public static final int[] styleableGroupB = {
            2130969244,
            2130969245,
            2130969246
    };

    public static final int[] styleableGroupC = {
            2130968653,
            2130968663,
            2130968664,
            2130968666,
            2130968667,
            2130968668,
            2130969098,
            2130969099,
            2130969321,
            2130969395,
            2130969781,
            2130969782
    };

    public static final int[] styleableGroupD = {
            16843065,
            2130969088,
            2130969123,
            2130969340,
            2130969524,
            2130969526,
            2130969755,
            2130969758,
            2130969760
    };

    public static final int[] styleableGroupE = {
            16843039,
            16843040,
            16843840,
            2130968661,
            2130968675,
            2130968676,
            2130968677,
            2130968678,
            2130968679,
            2130968681,
            2130968682,
            2130968683,
            2130969076,
            2130969278,
            2130969279,
            2130969280,
            2130969409,
            2130969411,
            2130969412,
            2130969415,
            2130969516,
            2130969519
    };

    public static final int[] styleableGroupF = {
            16843071,
            16843072,
            2130968721,
            2130968722,
            2130968723,
            2130968725,
            2130968726,
            2130968727,
            2130968867,
            2130968868,
            2130968870,
            2130968871,
            2130968873
    };

    public static final int[] styleableGroupG = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968748,
            2130968749,
            2130968753,
            2130968754,
            2130968756,
            2130968757,
            2130968758,
            2130968760,
            2130968761,
            2130968762,
            2130968763,
            2130968764,
            2130968765,
            2130968766,
            2130968771,
            2130968772,
            2130968773,
            2130968775,
            2130968791,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968796,
            2130968797,
            2130968985,
            2130969089,
            2130969102,
            2130969107,
            2130969491,
            2130969516,
            2130969519,
            2130969528,
            2130969687,
            2130969702
    };

    public static final int[] styleableGroupH = {
            2130968747,
            2130968767,
            2130968768,
            2130968769,
            2130969513,
            2130969538,
            2130969540
    };

    public static final int[] styleableGroupI = {
            2130969124,
            2130969126,
            2130969127
    };

    /**
     * Two entries with a gap between them; the values in that gap belong elsewhere.
     */
    public static final int[] styleableGroupJ = {
            2130968787,
            2130968790
    };

    public static final int[] styleableGroupK = {
            2130968788,
            2130969309,
            2130969514
    };

    public static final int[] styleableGroupL = {
            2130968673,
            2130968674
    };

    public static final int[] styleableGroupM = {
            16842766,
            2130968661,
            2130968662,
            2130968688,
            2130968968,
            2130968985,
            2130969020,
            2130969021,
            2130969089,
            2130969100,
            2130969326,
            2130969464,
            2130969491,
            2130969516,
            2130969519,
            2130969528,
            2130969776
    };

    /**
     * Holds only the first entry of styleableGroupL.
     */
    public static final int[] styleableGroupN = {
            2130968673
    };

    public static final int[] styleableGroupO = {
            2130969156,
            2130969254
    };

    public static final int[] styleableGroupP = {
            16843017,
            16843264,
            2130969072
    };

    public static final int[] styleableGroupQ = {
            2130969121,
            2130969125
    };

    public static final int[] styleableGroupR = {
            2130968654,
            2130968655,
            2130968656,
            2130968657
    };

    public static final int[] styleableGroupS = {
            16843296,
            2130969535,
            2130969536
    };

    public static final int[] styleableGroupT = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968661,
            2130968662,
            2130968883,
            2130968968,
            2130969101,
            2130969103,
            2130969104,
            2130969105,
            2130969108,
            2130969109,
            2130969491,
            2130969516,
            2130969519,
            2130969580,
            2130969581
    };

    public static final int[] styleableGroupU = {
            2130968746,
            2130969513,
            2130969540
    };

    public static final int[] styleableGroupV = {
            16843277,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130969391,
            2130969476,
            2130969812,
            2130969813,
            2130969814
    };

    public static final int[] styleableGroupW = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969137,
            2130969149,
            2130969150,
            2130969157,
            2130969158,
            2130969162
    };

    public static final int[] styleableGroupX = {
            16843237,
            2130968724,
            2130968748,
            2130968750,
            2130968751,
            2130968752,
            2130968753,
            2130969491,
            2130969516,
            2130969519,
            2130969574,
            2130969580,
            2130969581
    };

    public static final int[] styleableGroupY = {
            2130968719,
            2130968739,
            2130969777
    };

    /**
     * styleableGroupY without its middle entry; the two arrays must be edited together if they are
     * meant to stay in step.
     */
    public static final int[] styleableGroupZ = {
            2130968719,
            2130969777
    };

    /**
     * This same pair also appears inside many of the larger arrays.
     */
    public static final int[] styleableGroupAa = {
            2130969516,
            2130969519
    };

    public static final int[] styleableGroupAb = {
            16843958,
            16844159,
            2130969253
    };

    public static final int[] styleableGroupAc = {
            16842804,
            16844159,
            2130969253
    };

    public static final int[] styleableGroupAd = {
            2130969274,
            2130969276,
            2130969384,
            2130969589,
            2130969729
    };

    public static final int[] styleableGroupAe = {
            16842931,
            16842964,
            16842973,
            16843039,
            2130968691,
            2130968937,
            2130968938,
            2130968956,
            2130968968,
            2130969082,
            2130969136,
            2130969138,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969159,
            2130969162,
            2130969163,
            2130969333,
            2130969516,
            2130969519,
            2130969583,
            2130969584,
            2130969585,
            2130969586,
            2130969750
    };

    public static final int[] styleableGroupAf = {
            2130969309
    };

    public static final int[] styleableGroupAg = {
            2130969130
    };

    public static final int[] styleableGroupAh = {
            2130968680
    };

    public static final int[] styleableGroupAi = {
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
            2130968884,
            2130968885,
            2130968886,
            2130968887,
            2130968888
    };

    public static final int[] styleableGroupAj = {
            16843039,
            2130968613,
            2130968636,
            2130968658,
            2130968661,
            2130968662,
            2130968968,
            2130969319
    };

    /**
     * A mostly consecutive run with a few gaps, so position and value offset differ after each
     * gap.
     */
    public static final int[] styleableGroupAk = {
            2130969608,
            2130969609,
            2130969610,
            2130969611,
            2130969612,
            2130969613,
            2130969614,
            2130969615,
            2130969616,
            2130969617,
            2130969618,
            2130969619,
            2130969620,
            2130969622,
            2130969623,
            2130969624,
            2130969625,
            2130969626,
            2130969627,
            2130969628,
            2130969629,
            2130969630,
            2130969632,
            2130969634,
            2130969635,
            2130969636
    };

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
            2130969060,
            2130969069,
            2130969642,
            2130969697
    };

    public static final int[] styleableGroupAm = {
            2130969692
    };

    /**
     * The largest array; its position indices run from 0 to 66, and every entry after a change
     * moves with it.
     */
    public static final int[] styleableGroupAn = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968695,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968889,
            2130968890,
            2130968891,
            2130968892,
            2130968893,
            2130968894,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968999,
            2130969084,
            2130969085,
            2130969086,
            2130969087,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969423,
            2130969434,
            2130969435,
            2130969436,
            2130969460,
            2130969461,
            2130969462,
            2130969516,
            2130969519,
            2130969566,
            2130969567,
            2130969568,
            2130969569,
            2130969570,
            2130969593,
            2130969594,
            2130969595
    };

    public static final int[] styleableGroupAo = {
            16842804,
            2130968983,
            2130968984
    };

}
