package emoji;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Utility class for retrieving emojis to pick from.
 */
public abstract class Emojis {

    /**
     * List of emojis.
     */
    public static final ArrayList<String> EMOJIS = new ArrayList<>();

    static {
        // EMOJIS is filled once, when Emojis is first initialized, and stays a public mutable
        // list. These local lists only group entries while building and are dropped afterwards.
        // The final order follows the addAll calls at the end, not the declaration order here, so
        // smilingFaces comes before faces.
        final ArrayList<String> faces = new ArrayList<>();
        final ArrayList<String> smilingFaces = new ArrayList<>();
        final ArrayList<String> tongueFaces = new ArrayList<>();
        final ArrayList<String> handFaces = new ArrayList<>();
        final ArrayList<String> neutralFaces = new ArrayList<>();
        final ArrayList<String> sadFaces = new ArrayList<>();
        final ArrayList<String> ill = new ArrayList<>();
        final ArrayList<String> hats = new ArrayList<>();
        final ArrayList<String> sunglasses = new ArrayList<>();
        final ArrayList<String> concerned = new ArrayList<>();
        final ArrayList<String> negative = new ArrayList<>();
        final ArrayList<String> costume = new ArrayList<>();
        final ArrayList<String> cats = new ArrayList<>();
        final ArrayList<String> monkeys = new ArrayList<>();
        final ArrayList<String> hearts = new ArrayList<>();

        // Smileys & Emotion
        smilingFaces.add("\uD83D\uDE00"); // grinning face
        smilingFaces.add("\uD83D\uDE03"); // grinning face with big eyes
        smilingFaces.add("\uD83D\uDE04"); // grinning face with smiling eyes
        smilingFaces.add("\uD83D\uDE01"); // beaming face with smiling eyes
        // addAll with Arrays.asList appends the arguments in the order written, which keeps list
        // positions stable.
        smilingFaces.addAll(Arrays.asList("\uD83D\uDE06", "\uD83D\uDE05", "\uD83E\uDD23", "\uD83D\uDE02")); // emojis for grinning
        smilingFaces.addAll(Arrays.asList("\uD83D\uDE42", "\uD83D\uDE43", "\uD83D\uDE09", "\uD83D\uDE0A")); // slightly smiling, upside-down, winking, smiling eyes
        smilingFaces.add("\uD83D\uDE07"); // smiling face with halo

        faces.add("\uD83E\uDD70"); // smiling face with hearts
        faces.add("\uD83D\uDE0D"); // smiling face with heart-eyes
        faces.addAll(Arrays.asList("\uD83E\uDD29", "\uD83D\uDE18", "\uD83D\uDE17", "\uD83D\uDE18")); // star-struck and kissing faces
        // Unlike most entries, this is a single UTF-16 char rather than a surrogate pair, so its
        // String.length() is 1 while paired entries give 2. The same holds for the single-escape
        // entries in concerned, costume and hearts.
        faces.add("\u263A"); // smiling face
        faces.add("\uD83D\uDE1A"); // kissing face with closed eyes
        faces.add("\uD83D\uDE19"); // kissing face with smiling eyes

        tongueFaces.addAll(Arrays.asList("\uD83D\uDE0B", "\uD83D\uDE1B", "\uD83D\uDE1C", "\uD83E\uDD2A")); // emojis for tongue
        tongueFaces.add("\uD83D\uDE1D"); // squinting face with tongue
        tongueFaces.add("\uD83E\uDD11"); // money-mouth face

        handFaces.add("\uD83E\uDD17"); // hugging face
        handFaces.add("\uD83E\uDD2D"); // face with hand over mouth
        handFaces.add("\uD83E\uDD2B"); // shushing face
        handFaces.add("\uD83E\uDD14"); // thinking face

        neutralFaces.addAll(Arrays.asList("\uD83E\uDD10", "\uD83E\uDD28", "\uD83D\uDE10", "\uD83D\uDE11")); // emojis for zippermouth, raised eyebrow, neutral, expressionless
        neutralFaces.addAll(Arrays.asList("\uD83D\uDE36", "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE44")); // emojis for no mouth, smirking, unamused, eye-roll
        neutralFaces.add("\uD83D\uDE2C"); // grimacing face
        neutralFaces.add("\uD83E\uDD25"); // lying face

        sadFaces.add("\uD83D\uDE0C"); // relieved face
        sadFaces.addAll(Arrays.asList("\uD83D\uDE14", "\uD83D\uDE2A", "\uD83E\uDD24", "\uD83D\uDE34")); // emojis for pensive, sleepy, dribble, sleeping

        ill.addAll(Arrays.asList("\uD83D\uDE37", "\uD83E\uDD12", "\uD83E\uDD15", "\uD83E\uDD22")); // emojis for mask, thermometer, bandage, sick
        ill.addAll(Arrays.asList("\uD83E\uDD2E", "\uD83E\uDD27", "\uD83E\uDD75", "\uD83E\uDD76")); // emojis for yuk, sneeze, hot, cold
        ill.add("\uD83E\uDD74"); // woozy face
        ill.add("\uD83D\uDE35"); // dizzy face
        ill.add("\uD83E\uDD2F"); // exploding head

        hats.add("\uD83E\uDD20"); // cowboy hat face
        hats.add("\uD83E\uDD73"); // party face

        sunglasses.add("\uD83D\uDE0E"); // smiling face with sunglasses
        sunglasses.add("\uD83E\uDD13"); // nerd face
        sunglasses.add("\uD83E\uDDD0"); // face with monocle

        concerned.add("\uD83D\uDE15"); // confused face
        concerned.addAll(Arrays.asList("\uD83D\uDE1F", "\uD83D\uDE41", "\u2639", "\uD83D\uDE2E")); // worried face, slightly frowning face, frowning face, face with open mouth
        concerned.addAll(Arrays.asList("\uD83D\uDE2F", "\uD83D\uDE32", "\uD83D\uDE33", "\uD83E\uDD7A")); // hushed face, astonished face, flushed face, puppy eyes face

        negative.addAll(Arrays.asList("\uD83D\uDE26", "\uD83D\uDE27", "\uD83D\uDE28", "\uD83D\uDE30")); // frowning open mouth, anguished, fearful, anxious sweat
        negative.addAll(Arrays.asList("\uD83D\uDE25", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31")); // sad, sad cry, loudly crying face, screaming face
        negative.addAll(Arrays.asList("\uD83D\uDE16", "\uD83D\uDE23", "\uD83D\uDE1E", "\uD83D\uDE13")); // confounded face, perseverance face, disappointed face, sweat
        negative.add("\uD83D\uDE29"); // weary face
        negative.add("\uD83D\uDE2B"); // tired face
        negative.add("\uD83E\uDD71"); // yawning face

        costume.addAll(Arrays.asList("\uD83D\uDE24", "\uD83D\uDE21", "\uD83D\uDE20", "\uD83E\uDD2C")); // steam from nose, pouting, angry, symbols mouth
        costume.addAll(Arrays.asList("\uD83D\uDE08", "\uD83D\uDC7F", "\uD83D\uDC80", "\u2620")); // smiling imp, imp, skull, skull and crossbones

        costume.addAll(Arrays.asList("\uD83D\uDCA9", "\uD83E\uDD21", "\uD83D\uDC79", "\uD83D\uDC7A")); // pile of poo, clown, ogre, goblin
        costume.addAll(Arrays.asList("\uD83D\uDC7B", "\uD83D\uDC7D", "\uD83D\uDC7E", "\uD83E\uDD16")); // ghost, alien, alien monster, robot

        cats.addAll(Arrays.asList("\uD83D\uDE3A", "\uD83D\uDE38", "\uD83D\uDE39", "\uD83D\uDE3B")); // grinning cat, grinning cat with smiling eyes, joy cat, heart-eyes cat
        cats.addAll(Arrays.asList("\uD83D\uDE3C", "\uD83D\uDE3D", "\uD83D\uDE40", "\uD83D\uDE3F")); // smirk cat, kissing cat, weary cat, crying cat
        cats.add("\uD83D\uDE3E"); // pouting cat

        monkeys.add("\uD83D\uDE48"); // see-no-evil monkey
        monkeys.add("\uD83D\uDE49"); // hear-no-evil monkey
        monkeys.add("\uD83D\uDE4A"); // speak-no-evil monkey

        hearts.add("\uD83D\uDC8B"); // kiss mark
        hearts.add("\uD83D\uDC8C"); // love letter
        hearts.addAll(Arrays.asList("\uD83D\uDC98", "\uD83D\uDC9D", "\uD83D\uDC96", "\uD83D\uDC97")); // emojis for heart with arrow, heart with ribbon, sparkling heart, growing heart
        hearts.addAll(Arrays.asList("\uD83D\uDC93", "\uD83D\uDC9E", "\uD83D\uDC95", "\uD83D\uDC9F")); // emojis for beat, revolving heart, two hearts, heart decoration
        hearts.addAll(Arrays.asList("\u2763", "\uD83D\uDC94", "\u2764", "\uD83E\uDDE1")); // heart exclamation, broken heart, red heart, orange heart
        hearts.addAll(Arrays.asList("\uD83D\uDC9B", "\uD83D\uDC9A", "\uD83D\uDC99", "\uD83D\uDC9C")); // emojis for yellow heart, green heart, blue heart, purple heart
        hearts.addAll(Arrays.asList("\uD83E\uDD0E", "\uD83D\uDDA4", "\uD83E\uDD0D", "\uD83D\uDCAF")); // emojis for brown heart, black heart, white heart, 100 points


        // Resulting index ranges: smilingFaces 0-12 (13), faces 13-21 (9), tongueFaces 22-27,
        // handFaces 28-31, neutralFaces 32-41, sadFaces 42-46, ill 47-57, hats 58-59, sunglasses
        // 60-62, concerned 63-71, negative 72-86, costume 87-102, cats 103-111, monkeys 112-114
        // and hearts 115-136. That makes 137 entries in all. Reordering or resizing any group
        // shifts every later index.
        EMOJIS.addAll(smilingFaces);
        EMOJIS.addAll(faces);
        EMOJIS.addAll(tongueFaces);
        EMOJIS.addAll(handFaces);
        EMOJIS.addAll(neutralFaces);
        EMOJIS.addAll(sadFaces);
        EMOJIS.addAll(ill);
        EMOJIS.addAll(hats);
        EMOJIS.addAll(sunglasses);
        EMOJIS.addAll(concerned);
        EMOJIS.addAll(negative);
        EMOJIS.addAll(costume);
        EMOJIS.addAll(cats);
        EMOJIS.addAll(monkeys);
        EMOJIS.addAll(hearts);
    }
}
