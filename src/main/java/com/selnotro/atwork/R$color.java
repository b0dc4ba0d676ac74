/*
 * Gives every colour entry a unique int, each an Android colour resource identifier that other
 * code reads as a constant, with no logic of its own. The numbers start at 0x7f060000 and rise by
 * exactly one per field, in the character-code order of the field names, so every uppercase name
 * comes before every lowercase one. No instance is ever needed: all members are static constants
 * read by static access. There is no mutable state and no call order to respect. The fields hold
 * identifiers only; the colours they refer to are defined elsewhere.
 */
package com.selnotro.atwork;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. Its 1745 fields span 0x7f060000 to 0x7f0606d0 with no gap: 0x6d0 is
 * 1744, and counting from zero gives 1745 values. Because the numbers rise strictly, no two fields
 * share a value, even where two names differ only by case.
 */
public final class R$color {

        /**
         * ALICEBLUE takes the lowest number because "ALICEBLUE" sorts first by character code.
         * Each later field is one higher, so a field's low 16 bits give its zero-based position in
         * the list; for example 0x0000 here means position 0.
         */
        public static final int ALICEBLUE = 0x7f060000;

        /**
         * "ANTIQUEWHITE" follows "ALICEBLUE" because its second character 'N' comes after 'L'. It
         * therefore gets 0x7f060001, one above its neighbour.
         */
        public static final int ANTIQUEWHITE = 0x7f060001;

        /**
         * A static final int set from a literal is a constant variable in Java, so code that reads
         * it has the number copied in when that code is built. Changing a value here without
         * rebuilding the readers would leave them using the old number.
         */
        public static final int AQUA = 0x7f060002;

        /**
         * Because these are compile-time constants with distinct values, they can serve as switch
         * case labels. AQUA (0x7f060002) and AQUAMARINE (0x7f060003) would be two different cases
         * even though one name is a prefix of the other; the shorter name sorts first.
         */
        public static final int AQUAMARINE = 0x7f060003;

        public static final int AZURE = 0x7f060004;

        public static final int BEIGE = 0x7f060005;

        public static final int BISQUE = 0x7f060006;

        /**
         * BLACK is 0x7f060007, and its suffixed group follows at once. A name that is a prefix of
         * another sorts before it, so "BLACK" precedes "BLACK_A010".
         */
        public static final int BLACK = 0x7f060007;

        /**
         * BLACK_A010 through BLACK_A100 occupy ten consecutive numbers, 0x7f060008 to 0x7f060011.
         * The suffix digits are padded to three places, so character order matches numeric order:
         * "A090" sorts before "A100" because '0' is less than '1'.
         */
        public static final int BLACK_A010 = 0x7f060008;

        public static final int BLACK_A020 = 0x7f060009;

        public static final int BLACK_A030 = 0x7f06000a;

        public static final int BLACK_A040 = 0x7f06000b;

        public static final int BLACK_A050 = 0x7f06000c;

        public static final int BLACK_A060 = 0x7f06000d;

        public static final int BLACK_A070 = 0x7f06000e;

        public static final int BLACK_A080 = 0x7f06000f;

        public static final int BLACK_A090 = 0x7f060010;

        /**
         * BLACK_A100 is 0x7f060011, which is 0x7f060008 plus 9, closing the ten-step run that
         * began at BLACK_A010.
         */
        public static final int BLACK_A100 = 0x7f060011;

        /**
         * BLANCHEDALMOND (0x7f060012) comes after the whole BLACK_ run because its fourth
         * character 'N' sorts after 'C'. That comparison decides the order no matter how long the
         * BLACK_ names are.
         */
        public static final int BLANCHEDALMOND = 0x7f060012;

        /**
         * BLUE is 0x7f060013. Its suffixed run does not follow directly, because another
         * BLUE-prefixed name sorts in between.
         */
        public static final int BLUE = 0x7f060013;

        /**
         * BLUEVIOLET falls between BLUE and BLUE_A010 because 'V' (0x56) sorts before '_' (0x5F).
         * So BLUEVIOLET gets 0x7f060014, and the underscore group starts one later, at 0x7f060015.
         */
        public static final int BLUEVIOLET = 0x7f060014;

        /**
         * BLUE_A010 to BLUE_A100 run from 0x7f060015 to 0x7f06001e, ten entries with the same
         * three-digit suffix pattern as the BLACK_ group.
         */
        public static final int BLUE_A010 = 0x7f060015;

        public static final int BLUE_A020 = 0x7f060016;

        public static final int BLUE_A030 = 0x7f060017;

        public static final int BLUE_A040 = 0x7f060018;

        public static final int BLUE_A050 = 0x7f060019;

        public static final int BLUE_A060 = 0x7f06001a;

        public static final int BLUE_A070 = 0x7f06001b;

        public static final int BLUE_A080 = 0x7f06001c;

        public static final int BLUE_A090 = 0x7f06001d;

        public static final int BLUE_A100 = 0x7f06001e;

        /**
         * BROWN (0x7f06001f) comes straight after BLUE_A100 because 'R' sorts after 'L' in the
         * second character. Keeping the numbering contiguous and in name order means any name
         * added before it would push this and every later value up by one.
         */
        public static final int BROWN = 0x7f06001f;

        public static final int BURLYWOOD = 0x7f060020;

        public static final int CADETBLUE = 0x7f060021;

        public static final int CHARTREUSE = 0x7f060022;

        public static final int CHOCOLATE = 0x7f060023;

        /**
         * CLEAR (0x7f060024), TRANSPARENT (0x7f0601eb) and lowercase transparent (0x7f0606b3) are
         * three separate entries. Nothing in this class links them, so each must be chosen by its
         * own name.
         */
        public static final int CLEAR = 0x7f060024;

        public static final int CORAL = 0x7f060025;

        public static final int CORNFLOWERBLUE = 0x7f060026;

        public static final int CORNSILK = 0x7f060027;

        public static final int CRIMSON = 0x7f060028;

        /**
         * CYAN (0x7f060029) and lowercase cyan (0x7f0602aa) are separate fields, since Java names
         * are case-sensitive. Picking the wrong case picks a different entry.
         */
        public static final int CYAN = 0x7f060029;

        public static final int DARKBLUE = 0x7f06002a;

        public static final int DARKCYAN = 0x7f06002b;

        public static final int DARKGOLDENROD = 0x7f06002c;

        /**
         * DARKGRAY uses the spelling GRAY, while other names here use both gray and grey. Each
         * spelling is its own field, so a lookup must match the spelling exactly.
         */
        public static final int DARKGRAY = 0x7f06002d;

        public static final int DARKGREEN = 0x7f06002e;

        public static final int DARKKHAKI = 0x7f06002f;

        public static final int DARKMAGENTA = 0x7f060030;

        public static final int DARKOLIVEGREEN = 0x7f060031;

        public static final int DARKORANGE = 0x7f060032;

        public static final int DARKORCHID = 0x7f060033;

        public static final int DARKRED = 0x7f060034;

        public static final int DARKSALMON = 0x7f060035;

        public static final int DARKSEAGREEN = 0x7f060036;

        public static final int DARKSLATEBLUE = 0x7f060037;

        public static final int DARKSLATEGRAY = 0x7f060038;

        public static final int DARKTURQUOISE = 0x7f060039;

        public static final int DARKVIOLET = 0x7f06003a;

        public static final int DEEPPINK = 0x7f06003b;

        public static final int DEEPSKYBLUE = 0x7f06003c;

        /**
         * DIMGRAY (0x7f06003d) sorts before DODGERBLUE (0x7f06003e) because 'I' comes before 'O'
         * in the second character.
         */
        public static final int DIMGRAY = 0x7f06003d;

        public static final int DODGERBLUE = 0x7f06003e;

        public static final int FIREBRICK = 0x7f06003f;

        public static final int FLORALWHITE = 0x7f060040;

        public static final int FORESTGREEN = 0x7f060041;

        public static final int FUCHSIA = 0x7f060042;

        public static final int GAINSBORO = 0x7f060043;

        public static final int GHOSTWHITE = 0x7f060044;

        public static final int GOLD = 0x7f060045;

        public static final int GOLDENROD = 0x7f060046;

        /**
         * GRAY is 0x7f060047. Its digit-named block starts at the very next number, because "GRAY"
         * is a prefix of every name in the block.
         */
        public static final int GRAY = 0x7f060047;

        /**
         * The GRAY_ block holds 100 entries, 0x7f060048 to 0x7f0600ab: ten middle values (050,
         * 100, …, 900), each with ten A suffixes. Padding "050" to three digits keeps it before
         * "100"; unpadded, "50" would sort after "500", as the material_ names further down show.
         */
        public static final int GRAY_050_A010 = 0x7f060048;

        public static final int GRAY_050_A020 = 0x7f060049;

        public static final int GRAY_050_A030 = 0x7f06004a;

        public static final int GRAY_050_A040 = 0x7f06004b;

        public static final int GRAY_050_A050 = 0x7f06004c;

        public static final int GRAY_050_A060 = 0x7f06004d;

        public static final int GRAY_050_A070 = 0x7f06004e;

        public static final int GRAY_050_A080 = 0x7f06004f;

        public static final int GRAY_050_A090 = 0x7f060050;

        public static final int GRAY_050_A100 = 0x7f060051;

        /**
         * GRAY_100_A010 is 0x7f060052, which is 0x48 plus 10. Each middle value owns ten numbers,
         * so block k (counting 050 as 0) starts at 0x7f060048 + 10k.
         */
        public static final int GRAY_100_A010 = 0x7f060052;

        public static final int GRAY_100_A020 = 0x7f060053;

        public static final int GRAY_100_A030 = 0x7f060054;

        public static final int GRAY_100_A040 = 0x7f060055;

        public static final int GRAY_100_A050 = 0x7f060056;

        public static final int GRAY_100_A060 = 0x7f060057;

        public static final int GRAY_100_A070 = 0x7f060058;

        public static final int GRAY_100_A080 = 0x7f060059;

        public static final int GRAY_100_A090 = 0x7f06005a;

        public static final int GRAY_100_A100 = 0x7f06005b;

        public static final int GRAY_200_A010 = 0x7f06005c;

        public static final int GRAY_200_A020 = 0x7f06005d;

        public static final int GRAY_200_A030 = 0x7f06005e;

        public static final int GRAY_200_A040 = 0x7f06005f;

        public static final int GRAY_200_A050 = 0x7f060060;

        public static final int GRAY_200_A060 = 0x7f060061;

        public static final int GRAY_200_A070 = 0x7f060062;

        public static final int GRAY_200_A080 = 0x7f060063;

        public static final int GRAY_200_A090 = 0x7f060064;

        public static final int GRAY_200_A100 = 0x7f060065;

        public static final int GRAY_300_A010 = 0x7f060066;

        public static final int GRAY_300_A020 = 0x7f060067;

        public static final int GRAY_300_A030 = 0x7f060068;

        public static final int GRAY_300_A040 = 0x7f060069;

        public static final int GRAY_300_A050 = 0x7f06006a;

        public static final int GRAY_300_A060 = 0x7f06006b;

        public static final int GRAY_300_A070 = 0x7f06006c;

        public static final int GRAY_300_A080 = 0x7f06006d;

        public static final int GRAY_300_A090 = 0x7f06006e;

        public static final int GRAY_300_A100 = 0x7f06006f;

        public static final int GRAY_400_A010 = 0x7f060070;

        public static final int GRAY_400_A020 = 0x7f060071;

        public static final int GRAY_400_A030 = 0x7f060072;

        public static final int GRAY_400_A040 = 0x7f060073;

        public static final int GRAY_400_A050 = 0x7f060074;

        public static final int GRAY_400_A060 = 0x7f060075;

        public static final int GRAY_400_A070 = 0x7f060076;

        public static final int GRAY_400_A080 = 0x7f060077;

        public static final int GRAY_400_A090 = 0x7f060078;

        public static final int GRAY_400_A100 = 0x7f060079;

        /**
         * For GRAY_500_A010, k is 5, so the start is 0x48 + 50 = 0x48 + 0x32 = 0x7a, giving
         * 0x7f06007a.
         */
        public static final int GRAY_500_A010 = 0x7f06007a;

        public static final int GRAY_500_A020 = 0x7f06007b;

        public static final int GRAY_500_A030 = 0x7f06007c;

        public static final int GRAY_500_A040 = 0x7f06007d;

        public static final int GRAY_500_A050 = 0x7f06007e;

        public static final int GRAY_500_A060 = 0x7f06007f;

        public static final int GRAY_500_A070 = 0x7f060080;

        public static final int GRAY_500_A080 = 0x7f060081;

        public static final int GRAY_500_A090 = 0x7f060082;

        public static final int GRAY_500_A100 = 0x7f060083;

        public static final int GRAY_600_A010 = 0x7f060084;

        public static final int GRAY_600_A020 = 0x7f060085;

        public static final int GRAY_600_A030 = 0x7f060086;

        public static final int GRAY_600_A040 = 0x7f060087;

        public static final int GRAY_600_A050 = 0x7f060088;

        public static final int GRAY_600_A060 = 0x7f060089;

        public static final int GRAY_600_A070 = 0x7f06008a;

        public static final int GRAY_600_A080 = 0x7f06008b;

        public static final int GRAY_600_A090 = 0x7f06008c;

        public static final int GRAY_600_A100 = 0x7f06008d;

        public static final int GRAY_700_A010 = 0x7f06008e;

        public static final int GRAY_700_A020 = 0x7f06008f;

        public static final int GRAY_700_A030 = 0x7f060090;

        public static final int GRAY_700_A040 = 0x7f060091;

        public static final int GRAY_700_A050 = 0x7f060092;

        public static final int GRAY_700_A060 = 0x7f060093;

        public static final int GRAY_700_A070 = 0x7f060094;

        public static final int GRAY_700_A080 = 0x7f060095;

        public static final int GRAY_700_A090 = 0x7f060096;

        public static final int GRAY_700_A100 = 0x7f060097;

        public static final int GRAY_800_A010 = 0x7f060098;

        public static final int GRAY_800_A020 = 0x7f060099;

        public static final int GRAY_800_A030 = 0x7f06009a;

        public static final int GRAY_800_A040 = 0x7f06009b;

        public static final int GRAY_800_A050 = 0x7f06009c;

        public static final int GRAY_800_A060 = 0x7f06009d;

        public static final int GRAY_800_A070 = 0x7f06009e;

        public static final int GRAY_800_A080 = 0x7f06009f;

        public static final int GRAY_800_A090 = 0x7f0600a0;

        public static final int GRAY_800_A100 = 0x7f0600a1;

        /**
         * For GRAY_900_A010, k is 9, so the start is 72 + 90 = 162 = 0xa2, giving 0x7f0600a2.
         */
        public static final int GRAY_900_A010 = 0x7f0600a2;

        public static final int GRAY_900_A020 = 0x7f0600a3;

        public static final int GRAY_900_A030 = 0x7f0600a4;

        public static final int GRAY_900_A040 = 0x7f0600a5;

        public static final int GRAY_900_A050 = 0x7f0600a6;

        public static final int GRAY_900_A060 = 0x7f0600a7;

        public static final int GRAY_900_A070 = 0x7f0600a8;

        public static final int GRAY_900_A080 = 0x7f0600a9;

        public static final int GRAY_900_A090 = 0x7f0600aa;

        /**
         * GRAY_900_A100 is 0x7f0600ab, which is 171 = 72 + 99: the hundredth and last entry of the
         * GRAY_ block.
         */
        public static final int GRAY_900_A100 = 0x7f0600ab;

        /**
         * GREEN is 0x7f0600ac. Like BLUE, it is separated from its own suffixed run by one
         * intervening name.
         */
        public static final int GREEN = 0x7f0600ac;

        /**
         * GREENYELLOW sorts before GREEN_A010 because 'Y' (0x59) is less than '_' (0x5F), the same
         * rule that placed BLUEVIOLET.
         */
        public static final int GREENYELLOW = 0x7f0600ad;

        public static final int GREEN_A010 = 0x7f0600ae;

        public static final int GREEN_A020 = 0x7f0600af;

        public static final int GREEN_A030 = 0x7f0600b0;

        public static final int GREEN_A040 = 0x7f0600b1;

        public static final int GREEN_A050 = 0x7f0600b2;

        public static final int GREEN_A060 = 0x7f0600b3;

        public static final int GREEN_A070 = 0x7f0600b4;

        public static final int GREEN_A080 = 0x7f0600b5;

        public static final int GREEN_A090 = 0x7f0600b6;

        /**
         * GREEN_A100 is 0x7f0600b7, ten above GREEN_A010 at 0x7f0600ae minus one: 0xae + 9 = 0xb7.
         */
        public static final int GREEN_A100 = 0x7f0600b7;

        /**
         * The four HALF_CLEAR_ entries, 0x7f0600b8 to 0x7f0600bb, are ordered by what follows the
         * shared prefix: ALICEBLUE, BLACK, GRAY, WHITE.
         */
        public static final int HALF_CLEAR_ALICEBLUE = 0x7f0600b8;

        public static final int HALF_CLEAR_BLACK = 0x7f0600b9;

        public static final int HALF_CLEAR_GRAY = 0x7f0600ba;

        public static final int HALF_CLEAR_WHITE = 0x7f0600bb;

        /**
         * HONEYDEW (0x7f0600bc) comes after every HALF_ name because 'O' sorts after 'A' in the
         * second character.
         */
        public static final int HONEYDEW = 0x7f0600bc;

        public static final int HOTPINK = 0x7f0600bd;

        public static final int INDIANRED = 0x7f0600be;

        public static final int INDIGO = 0x7f0600bf;

        public static final int IVORY = 0x7f0600c0;

        public static final int KHAKI = 0x7f0600c1;

        public static final int LAVENDER = 0x7f0600c2;

        public static final int LAVENDERBLUSH = 0x7f0600c3;

        public static final int LAWNGREEN = 0x7f0600c4;

        public static final int LEMONCHIFFON = 0x7f0600c5;

        /**
         * The LIGHT-prefixed run goes from LIGHTBLUE (0x7f0600c6) to LIGHTYELLOW (0x7f0600d2),
         * which is 0xd2 − 0xc6 + 1 = 13 entries.
         */
        public static final int LIGHTBLUE = 0x7f0600c6;

        public static final int LIGHTCORAL = 0x7f0600c7;

        public static final int LIGHTCYAN = 0x7f0600c8;

        public static final int LIGHTGOLDENRODYELLOW = 0x7f0600c9;

        public static final int LIGHTGRAY = 0x7f0600ca;

        public static final int LIGHTGREEN = 0x7f0600cb;

        public static final int LIGHTPINK = 0x7f0600cc;

        public static final int LIGHTSALMON = 0x7f0600cd;

        public static final int LIGHTSEAGREEN = 0x7f0600ce;

        public static final int LIGHTSKYBLUE = 0x7f0600cf;

        public static final int LIGHTSLATEGRAY = 0x7f0600d0;

        public static final int LIGHTSTEELBLUE = 0x7f0600d1;

        public static final int LIGHTYELLOW = 0x7f0600d2;

        /**
         * LIME (0x7f0600d3) follows LIGHTYELLOW because 'M' comes after 'G' in the third
         * character. The lowercase lime further down is a separate field at 0x7f060343.
         */
        public static final int LIME = 0x7f0600d3;

        public static final int LIMEGREEN = 0x7f0600d4;

        public static final int LINEN = 0x7f0600d5;

        public static final int MAGENTA = 0x7f0600d6;

        public static final int MAROON = 0x7f0600d7;

        /**
         * The MEDIUM-prefixed names take 0x7f0600d8 to 0x7f0600e0, nine entries ordered by the
         * word after MEDIUM.
         */
        public static final int MEDIUMAQUAMARINE = 0x7f0600d8;

        public static final int MEDIUMBLUE = 0x7f0600d9;

        public static final int MEDIUMORCHID = 0x7f0600da;

        public static final int MEDIUMPURPLE = 0x7f0600db;

        public static final int MEDIUMSEAGREEN = 0x7f0600dc;

        public static final int MEDIUMSLATEBLUE = 0x7f0600dd;

        public static final int MEDIUMSPRINGGREEN = 0x7f0600de;

        public static final int MEDIUMTURQUOISE = 0x7f0600df;

        public static final int MEDIUMVIOLETRED = 0x7f0600e0;

        public static final int MIDNIGHTBLUE = 0x7f0600e1;

        public static final int MINTCREAM = 0x7f0600e2;

        public static final int MISTYROSE = 0x7f0600e3;

        public static final int MOCCASIN = 0x7f0600e4;

        public static final int NAVAJOWHITE = 0x7f0600e5;

        /**
         * NAVY is 0x7f0600e6. Between NAVAJOWHITE and NAVY, 'A' comes before 'Y' in the fourth
         * character.
         */
        public static final int NAVY = 0x7f0600e6;

        public static final int OLDLACE = 0x7f0600e7;

        public static final int OLIVE = 0x7f0600e8;

        public static final int OLIVEDRAB = 0x7f0600e9;

        public static final int ORANGE = 0x7f0600ea;

        public static final int ORANGERED = 0x7f0600eb;

        public static final int ORCHID = 0x7f0600ec;

        public static final int PALEGOLDENROD = 0x7f0600ed;

        public static final int PALEGREEN = 0x7f0600ee;

        public static final int PALETURQUOISE = 0x7f0600ef;

        public static final int PALEVIOLETRED = 0x7f0600f0;

        public static final int PAPAYAWHIP = 0x7f0600f1;

        public static final int PEACHPUFF = 0x7f0600f2;

        public static final int PERU = 0x7f0600f3;

        public static final int PINK = 0x7f0600f4;

        public static final int PLUM = 0x7f0600f5;

        public static final int POWDERBLUE = 0x7f0600f6;

        /**
         * PURPLE is 0x7f0600f7, and its ten suffixed entries follow at 0x7f0600f8 to 0x7f060101.
         * The uppercase PURPLE and lowercase purple (0x7f06061f) are distinct fields.
         */
        public static final int PURPLE = 0x7f0600f7;

        public static final int PURPLE_A010 = 0x7f0600f8;

        public static final int PURPLE_A020 = 0x7f0600f9;

        public static final int PURPLE_A030 = 0x7f0600fa;

        public static final int PURPLE_A040 = 0x7f0600fb;

        public static final int PURPLE_A050 = 0x7f0600fc;

        public static final int PURPLE_A060 = 0x7f0600fd;

        public static final int PURPLE_A070 = 0x7f0600fe;

        public static final int PURPLE_A080 = 0x7f0600ff;

        /**
         * PURPLE_A090 is 0x7f060100 while PURPLE_A080 is 0x7f0600ff. The count simply carries into
         * the next hex digit, and the shared 0x7f06 high part stays the same.
         */
        public static final int PURPLE_A090 = 0x7f060100;

        public static final int PURPLE_A100 = 0x7f060101;

        /**
         * The QUARTER_CLEAR_ group has three entries (BLACK, GRAY, WHITE) at 0x7f060102 to
         * 0x7f060104. It has no ALICEBLUE member, unlike the HALF_CLEAR_ group.
         */
        public static final int QUARTER_CLEAR_BLACK = 0x7f060102;

        public static final int QUARTER_CLEAR_GRAY = 0x7f060103;

        public static final int QUARTER_CLEAR_WHITE = 0x7f060104;

        /**
         * RED is 0x7f060105 and is followed directly by its 100-entry digit block. The plain
         * A-suffix group comes only after that whole block.
         */
        public static final int RED = 0x7f060105;

        /**
         * The RED_ digit block runs from 0x7f060106 to 0x7f060169: 0x169 − 0x106 + 1 = 361 − 262 +
         * 1 = 100 entries, laid out as ten blocks of ten exactly like GRAY_.
         */
        public static final int RED_050_A010 = 0x7f060106;

        public static final int RED_050_A020 = 0x7f060107;

        public static final int RED_050_A030 = 0x7f060108;

        public static final int RED_050_A040 = 0x7f060109;

        public static final int RED_050_A050 = 0x7f06010a;

        public static final int RED_050_A060 = 0x7f06010b;

        public static final int RED_050_A070 = 0x7f06010c;

        public static final int RED_050_A080 = 0x7f06010d;

        public static final int RED_050_A090 = 0x7f06010e;

        public static final int RED_050_A100 = 0x7f06010f;

        public static final int RED_100_A010 = 0x7f060110;

        public static final int RED_100_A020 = 0x7f060111;

        public static final int RED_100_A030 = 0x7f060112;

        public static final int RED_100_A040 = 0x7f060113;

        public static final int RED_100_A050 = 0x7f060114;

        public static final int RED_100_A060 = 0x7f060115;

        public static final int RED_100_A070 = 0x7f060116;

        public static final int RED_100_A080 = 0x7f060117;

        public static final int RED_100_A090 = 0x7f060118;

        public static final int RED_100_A100 = 0x7f060119;

        public static final int RED_200_A010 = 0x7f06011a;

        public static final int RED_200_A020 = 0x7f06011b;

        public static final int RED_200_A030 = 0x7f06011c;

        public static final int RED_200_A040 = 0x7f06011d;

        public static final int RED_200_A050 = 0x7f06011e;

        public static final int RED_200_A060 = 0x7f06011f;

        public static final int RED_200_A070 = 0x7f060120;

        public static final int RED_200_A080 = 0x7f060121;

        public static final int RED_200_A090 = 0x7f060122;

        public static final int RED_200_A100 = 0x7f060123;

        public static final int RED_300_A010 = 0x7f060124;

        public static final int RED_300_A020 = 0x7f060125;

        public static final int RED_300_A030 = 0x7f060126;

        public static final int RED_300_A040 = 0x7f060127;

        public static final int RED_300_A050 = 0x7f060128;

        public static final int RED_300_A060 = 0x7f060129;

        public static final int RED_300_A070 = 0x7f06012a;

        public static final int RED_300_A080 = 0x7f06012b;

        public static final int RED_300_A090 = 0x7f06012c;

        public static final int RED_300_A100 = 0x7f06012d;

        /**
         * For RED_400_A010, k is 4, so the value is 262 + 40 = 302 = 0x12e, giving 0x7f06012e.
         */
        public static final int RED_400_A010 = 0x7f06012e;

        public static final int RED_400_A020 = 0x7f06012f;

        public static final int RED_400_A030 = 0x7f060130;

        public static final int RED_400_A040 = 0x7f060131;

        public static final int RED_400_A050 = 0x7f060132;

        public static final int RED_400_A060 = 0x7f060133;

        public static final int RED_400_A070 = 0x7f060134;

        public static final int RED_400_A080 = 0x7f060135;

        public static final int RED_400_A090 = 0x7f060136;

        public static final int RED_400_A100 = 0x7f060137;

        public static final int RED_500_A010 = 0x7f060138;

        public static final int RED_500_A020 = 0x7f060139;

        public static final int RED_500_A030 = 0x7f06013a;

        public static final int RED_500_A040 = 0x7f06013b;

        public static final int RED_500_A050 = 0x7f06013c;

        public static final int RED_500_A060 = 0x7f06013d;

        public static final int RED_500_A070 = 0x7f06013e;

        public static final int RED_500_A080 = 0x7f06013f;

        public static final int RED_500_A090 = 0x7f060140;

        public static final int RED_500_A100 = 0x7f060141;

        public static final int RED_600_A010 = 0x7f060142;

        public static final int RED_600_A020 = 0x7f060143;

        public static final int RED_600_A030 = 0x7f060144;

        public static final int RED_600_A040 = 0x7f060145;

        public static final int RED_600_A050 = 0x7f060146;

        public static final int RED_600_A060 = 0x7f060147;

        public static final int RED_600_A070 = 0x7f060148;

        public static final int RED_600_A080 = 0x7f060149;

        public static final int RED_600_A090 = 0x7f06014a;

        public static final int RED_600_A100 = 0x7f06014b;

        public static final int RED_700_A010 = 0x7f06014c;

        public static final int RED_700_A020 = 0x7f06014d;

        public static final int RED_700_A030 = 0x7f06014e;

        public static final int RED_700_A040 = 0x7f06014f;

        public static final int RED_700_A050 = 0x7f060150;

        public static final int RED_700_A060 = 0x7f060151;

        public static final int RED_700_A070 = 0x7f060152;

        public static final int RED_700_A080 = 0x7f060153;

        public static final int RED_700_A090 = 0x7f060154;

        public static final int RED_700_A100 = 0x7f060155;

        /**
         * For RED_800_A010, k is 8, so the value is 262 + 80 = 342 = 0x156, giving 0x7f060156.
         */
        public static final int RED_800_A010 = 0x7f060156;

        public static final int RED_800_A020 = 0x7f060157;

        public static final int RED_800_A030 = 0x7f060158;

        public static final int RED_800_A040 = 0x7f060159;

        public static final int RED_800_A050 = 0x7f06015a;

        public static final int RED_800_A060 = 0x7f06015b;

        public static final int RED_800_A070 = 0x7f06015c;

        public static final int RED_800_A080 = 0x7f06015d;

        public static final int RED_800_A090 = 0x7f06015e;

        public static final int RED_800_A100 = 0x7f06015f;

        public static final int RED_900_A010 = 0x7f060160;

        public static final int RED_900_A020 = 0x7f060161;

        public static final int RED_900_A030 = 0x7f060162;

        public static final int RED_900_A040 = 0x7f060163;

        public static final int RED_900_A050 = 0x7f060164;

        public static final int RED_900_A060 = 0x7f060165;

        public static final int RED_900_A070 = 0x7f060166;

        public static final int RED_900_A080 = 0x7f060167;

        public static final int RED_900_A090 = 0x7f060168;

        /**
         * RED_900_A100 is 0x7f060169, which is 361 = 262 + 99, the last of the hundred digit-named
         * RED entries.
         */
        public static final int RED_900_A100 = 0x7f060169;

        /**
         * RED_A010 (0x7f06016a) comes after every RED_ digit name because 'A' (0x41) sorts after
         * '9' (0x39). So RED_A010 is RED + 101, with the hundred digit entries in between. By
         * contrast, BLUE_A010 sits nearly next to BLUE because BLUE has no digit block.
         */
        public static final int RED_A010 = 0x7f06016a;

        public static final int RED_A020 = 0x7f06016b;

        public static final int RED_A030 = 0x7f06016c;

        public static final int RED_A040 = 0x7f06016d;

        public static final int RED_A050 = 0x7f06016e;

        public static final int RED_A060 = 0x7f06016f;

        public static final int RED_A070 = 0x7f060170;

        public static final int RED_A080 = 0x7f060171;

        public static final int RED_A090 = 0x7f060172;

        /**
         * RED_A100 is 0x7f060173, ten entries after RED_A010 counting both ends: 0x16a + 9 =
         * 0x173.
         */
        public static final int RED_A100 = 0x7f060173;

        /**
         * ROSYBROWN (0x7f060174) follows all RED-prefixed names because 'O' comes after 'E' in the
         * second character.
         */
        public static final int ROSYBROWN = 0x7f060174;

        public static final int ROYALBLUE = 0x7f060175;

        public static final int SADDLEBROWN = 0x7f060176;

        public static final int SALMON = 0x7f060177;

        public static final int SANDYBROWN = 0x7f060178;

        public static final int SEAGREEN = 0x7f060179;

        public static final int SEASHELL = 0x7f06017a;

        public static final int SIENNA = 0x7f06017b;

        public static final int SILVER = 0x7f06017c;

        public static final int SKYBLUE = 0x7f06017d;

        public static final int SLATEBLUE = 0x7f06017e;

        public static final int SLATEGRAY = 0x7f06017f;

        public static final int SNOW = 0x7f060180;

        public static final int SPRINGGREEN = 0x7f060181;

        public static final int STEELBLUE = 0x7f060182;

        public static final int TAN = 0x7f060183;

        /**
         * TEAL is 0x7f060184 and has a 100-entry digit block, 0x7f060185 to 0x7f0601e8, but no
         * plain A-suffix group. So the next name, THISTLE, follows the block directly.
         */
        public static final int TEAL = 0x7f060184;

        public static final int TEAL_050_A010 = 0x7f060185;

        public static final int TEAL_050_A020 = 0x7f060186;

        public static final int TEAL_050_A030 = 0x7f060187;

        public static final int TEAL_050_A040 = 0x7f060188;

        public static final int TEAL_050_A050 = 0x7f060189;

        public static final int TEAL_050_A060 = 0x7f06018a;

        public static final int TEAL_050_A070 = 0x7f06018b;

        public static final int TEAL_050_A080 = 0x7f06018c;

        public static final int TEAL_050_A090 = 0x7f06018d;

        public static final int TEAL_050_A100 = 0x7f06018e;

        public static final int TEAL_100_A010 = 0x7f06018f;

        public static final int TEAL_100_A020 = 0x7f060190;

        public static final int TEAL_100_A030 = 0x7f060191;

        public static final int TEAL_100_A040 = 0x7f060192;

        public static final int TEAL_100_A050 = 0x7f060193;

        public static final int TEAL_100_A060 = 0x7f060194;

        public static final int TEAL_100_A070 = 0x7f060195;

        public static final int TEAL_100_A080 = 0x7f060196;

        public static final int TEAL_100_A090 = 0x7f060197;

        public static final int TEAL_100_A100 = 0x7f060198;

        public static final int TEAL_200_A010 = 0x7f060199;

        public static final int TEAL_200_A020 = 0x7f06019a;

        public static final int TEAL_200_A030 = 0x7f06019b;

        public static final int TEAL_200_A040 = 0x7f06019c;

        public static final int TEAL_200_A050 = 0x7f06019d;

        public static final int TEAL_200_A060 = 0x7f06019e;

        public static final int TEAL_200_A070 = 0x7f06019f;

        public static final int TEAL_200_A080 = 0x7f0601a0;

        public static final int TEAL_200_A090 = 0x7f0601a1;

        public static final int TEAL_200_A100 = 0x7f0601a2;

        public static final int TEAL_300_A010 = 0x7f0601a3;

        public static final int TEAL_300_A020 = 0x7f0601a4;

        public static final int TEAL_300_A030 = 0x7f0601a5;

        public static final int TEAL_300_A040 = 0x7f0601a6;

        public static final int TEAL_300_A050 = 0x7f0601a7;

        public static final int TEAL_300_A060 = 0x7f0601a8;

        public static final int TEAL_300_A070 = 0x7f0601a9;

        public static final int TEAL_300_A080 = 0x7f0601aa;

        public static final int TEAL_300_A090 = 0x7f0601ab;

        public static final int TEAL_300_A100 = 0x7f0601ac;

        public static final int TEAL_400_A010 = 0x7f0601ad;

        public static final int TEAL_400_A020 = 0x7f0601ae;

        public static final int TEAL_400_A030 = 0x7f0601af;

        public static final int TEAL_400_A040 = 0x7f0601b0;

        public static final int TEAL_400_A050 = 0x7f0601b1;

        public static final int TEAL_400_A060 = 0x7f0601b2;

        public static final int TEAL_400_A070 = 0x7f0601b3;

        public static final int TEAL_400_A080 = 0x7f0601b4;

        public static final int TEAL_400_A090 = 0x7f0601b5;

        public static final int TEAL_400_A100 = 0x7f0601b6;

        /**
         * For TEAL_500_A010, k is 5, so the value is 0x185 + 50 = 389 + 50 = 439 = 0x1b7, giving
         * 0x7f0601b7.
         */
        public static final int TEAL_500_A010 = 0x7f0601b7;

        public static final int TEAL_500_A020 = 0x7f0601b8;

        public static final int TEAL_500_A030 = 0x7f0601b9;

        public static final int TEAL_500_A040 = 0x7f0601ba;

        public static final int TEAL_500_A050 = 0x7f0601bb;

        public static final int TEAL_500_A060 = 0x7f0601bc;

        public static final int TEAL_500_A070 = 0x7f0601bd;

        public static final int TEAL_500_A080 = 0x7f0601be;

        public static final int TEAL_500_A090 = 0x7f0601bf;

        public static final int TEAL_500_A100 = 0x7f0601c0;

        public static final int TEAL_600_A010 = 0x7f0601c1;

        public static final int TEAL_600_A020 = 0x7f0601c2;

        public static final int TEAL_600_A030 = 0x7f0601c3;

        public static final int TEAL_600_A040 = 0x7f0601c4;

        public static final int TEAL_600_A050 = 0x7f0601c5;

        public static final int TEAL_600_A060 = 0x7f0601c6;

        public static final int TEAL_600_A070 = 0x7f0601c7;

        public static final int TEAL_600_A080 = 0x7f0601c8;

        public static final int TEAL_600_A090 = 0x7f0601c9;

        public static final int TEAL_600_A100 = 0x7f0601ca;

        public static final int TEAL_700_A010 = 0x7f0601cb;

        public static final int TEAL_700_A020 = 0x7f0601cc;

        public static final int TEAL_700_A030 = 0x7f0601cd;

        public static final int TEAL_700_A040 = 0x7f0601ce;

        public static final int TEAL_700_A050 = 0x7f0601cf;

        public static final int TEAL_700_A060 = 0x7f0601d0;

        public static final int TEAL_700_A070 = 0x7f0601d1;

        public static final int TEAL_700_A080 = 0x7f0601d2;

        public static final int TEAL_700_A090 = 0x7f0601d3;

        public static final int TEAL_700_A100 = 0x7f0601d4;

        public static final int TEAL_800_A010 = 0x7f0601d5;

        public static final int TEAL_800_A020 = 0x7f0601d6;

        public static final int TEAL_800_A030 = 0x7f0601d7;

        public static final int TEAL_800_A040 = 0x7f0601d8;

        public static final int TEAL_800_A050 = 0x7f0601d9;

        public static final int TEAL_800_A060 = 0x7f0601da;

        public static final int TEAL_800_A070 = 0x7f0601db;

        public static final int TEAL_800_A080 = 0x7f0601dc;

        public static final int TEAL_800_A090 = 0x7f0601dd;

        public static final int TEAL_800_A100 = 0x7f0601de;

        public static final int TEAL_900_A010 = 0x7f0601df;

        public static final int TEAL_900_A020 = 0x7f0601e0;

        public static final int TEAL_900_A030 = 0x7f0601e1;

        public static final int TEAL_900_A040 = 0x7f0601e2;

        public static final int TEAL_900_A050 = 0x7f0601e3;

        public static final int TEAL_900_A060 = 0x7f0601e4;

        public static final int TEAL_900_A070 = 0x7f0601e5;

        public static final int TEAL_900_A080 = 0x7f0601e6;

        public static final int TEAL_900_A090 = 0x7f0601e7;

        /**
         * TEAL_900_A100 is 0x7f0601e8, which is 488 = 389 + 99, closing the TEAL_ block.
         */
        public static final int TEAL_900_A100 = 0x7f0601e8;

        /**
         * THISTLE is 0x7f0601e9, exactly one past the TEAL_ block, because no TEAL_A name exists
         * to sit between them.
         */
        public static final int THISTLE = 0x7f0601e9;

        public static final int TOMATO = 0x7f0601ea;

        /**
         * TRANSPARENT (0x7f0601eb) is independent of CLEAR and of lowercase transparent and
         * transparent_70. Each is reached only by its own name.
         */
        public static final int TRANSPARENT = 0x7f0601eb;

        public static final int TURQUOISE = 0x7f0601ec;

        public static final int VIOLET = 0x7f0601ed;

        public static final int WHEAT = 0x7f0601ee;

        /**
         * WHITE is 0x7f0601ef, then WHITESMOKE (0x7f0601f0) because 'S' sorts before '_', then the
         * WHITE_A run from 0x7f0601f1. The same pattern was seen with BLUEVIOLET and GREENYELLOW.
         */
        public static final int WHITE = 0x7f0601ef;

        public static final int WHITESMOKE = 0x7f0601f0;

        public static final int WHITE_A010 = 0x7f0601f1;

        public static final int WHITE_A020 = 0x7f0601f2;

        public static final int WHITE_A030 = 0x7f0601f3;

        public static final int WHITE_A040 = 0x7f0601f4;

        public static final int WHITE_A050 = 0x7f0601f5;

        public static final int WHITE_A060 = 0x7f0601f6;

        public static final int WHITE_A070 = 0x7f0601f7;

        public static final int WHITE_A080 = 0x7f0601f8;

        public static final int WHITE_A090 = 0x7f0601f9;

        /**
         * WHITE_A100 is 0x7f0601fa. The lowercase white_10a further down is a different field with
         * a different number, despite the similar suffix.
         */
        public static final int WHITE_A100 = 0x7f0601fa;

        /**
         * YELLOW is 0x7f0601fb, followed by YELLOWGREEN at 0x7f0601fc, since 'G' sorts before '_'.
         */
        public static final int YELLOW = 0x7f0601fb;

        public static final int YELLOWGREEN = 0x7f0601fc;

        public static final int YELLOW_A010 = 0x7f0601fd;

        public static final int YELLOW_A020 = 0x7f0601fe;

        public static final int YELLOW_A030 = 0x7f0601ff;

        public static final int YELLOW_A040 = 0x7f060200;

        public static final int YELLOW_A050 = 0x7f060201;

        public static final int YELLOW_A060 = 0x7f060202;

        public static final int YELLOW_A070 = 0x7f060203;

        public static final int YELLOW_A080 = 0x7f060204;

        public static final int YELLOW_A090 = 0x7f060205;

        /**
         * YELLOW_A100, at 0x7f060206, is the last uppercase name. Counting from 0 to 0x206 gives
         * 519 entries before the first lowercase one.
         */
        public static final int YELLOW_A100 = 0x7f060206;

        /**
         * This is the first lowercase name, at 0x7f060207. Every uppercase letter (0x41–0x5A)
         * sorts before every lowercase letter (0x61–0x7A), so all 519 capitalised names come first
         * whatever they mean.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060207;

        /**
         * Pairs that differ only in a dark or light ending list dark first, because 'd' sorts
         * before 'l'. Here _dark is 0x7f060207 and _light is 0x7f060208, and the pattern repeats
         * throughout the file.
         */
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060208;

        public static final int abc_btn_colored_borderless_text_material = 0x7f060209;

        public static final int abc_btn_colored_text_material = 0x7f06020a;

        public static final int abc_color_highlight_material = 0x7f06020b;

        public static final int abc_decor_view_status_guard = 0x7f06020c;

        public static final int abc_decor_view_status_guard_light = 0x7f06020d;

        public static final int abc_hint_foreground_material_dark = 0x7f06020e;

        public static final int abc_hint_foreground_material_light = 0x7f06020f;

        public static final int abc_primary_text_disable_only_material_dark = 0x7f060210;

        public static final int abc_primary_text_disable_only_material_light = 0x7f060211;

        public static final int abc_primary_text_material_dark = 0x7f060212;

        public static final int abc_primary_text_material_light = 0x7f060213;

        /**
         * abc_search_url_text (0x7f060214) comes before its _normal, _pressed and _selected
         * variants because a name that is a prefix of another always sorts first.
         */
        public static final int abc_search_url_text = 0x7f060214;

        public static final int abc_search_url_text_normal = 0x7f060215;

        public static final int abc_search_url_text_pressed = 0x7f060216;

        public static final int abc_search_url_text_selected = 0x7f060217;

        public static final int abc_secondary_text_material_dark = 0x7f060218;

        public static final int abc_secondary_text_material_light = 0x7f060219;

        public static final int abc_tint_btn_checkable = 0x7f06021a;

        public static final int abc_tint_default = 0x7f06021b;

        public static final int abc_tint_edittext = 0x7f06021c;

        public static final int abc_tint_seek_thumb = 0x7f06021d;

        public static final int abc_tint_spinner = 0x7f06021e;

        /**
         * This is the last abc_ entry, at 0x7f06021f. The abc_ names cover 0x207 to 0x21f, which
         * is 25 entries.
         */
        public static final int abc_tint_switch_track = 0x7f06021f;

        /**
         * accent_material_dark follows the abc_ names because "ac" sorts after "ab" in the second
         * character.
         */
        public static final int accent_material_dark = 0x7f060220;

        public static final int accent_material_light = 0x7f060221;

        public static final int ad_text_gray = 0x7f060222;

        public static final int alarm_network_bg = 0x7f060223;

        public static final int alarm_network_text = 0x7f060224;

        /**
         * amber (0x7f060225) is a separate field from the material_amber_ series further down.
         * Nothing here ties it to any of them.
         */
        public static final int amber = 0x7f060225;

        /**
         * The amp_ names take six numbers, 0x7f060226 to 0x7f06022b. amp_light_gray comes before
         * amp_light_gray_2 because it is a prefix of the longer name.
         */
        public static final int amp_blue = 0x7f060226;

        public static final int amp_dark_blue = 0x7f060227;

        public static final int amp_gray = 0x7f060228;

        public static final int amp_light_gray = 0x7f060229;

        public static final int amp_light_gray_2 = 0x7f06022a;

        public static final int amp_transparent = 0x7f06022b;

        public static final int androidx_core_ripple_material_light = 0x7f06022c;

        public static final int androidx_core_secondary_text_default_material_light = 0x7f06022d;

        public static final int at_text = 0x7f06022e;

        public static final int baby_blue = 0x7f06022f;

        /**
         * background_floating_material_* sorts before background_material_* because 'f' comes
         * before 'm' after the shared "background_" prefix.
         */
        public static final int background_floating_material_dark = 0x7f060230;

        public static final int background_floating_material_light = 0x7f060231;

        public static final int background_material_dark = 0x7f060232;

        public static final int background_material_light = 0x7f060233;

        public static final int bing_chat_text_color = 0x7f060234;

        public static final int bing_new_voice_recording_green = 0x7f060235;

        public static final int bing_tab_select_item = 0x7f060236;

        public static final int bing_un_confirm_yellow = 0x7f060237;

        /**
         * black (0x7f060238) is distinct from BLACK (0x7f060007), colorBlack (0x7f060268),
         * common_black (0x7f06027e) and light_black (0x7f06033f). Five names that each mention
         * black resolve to five different numbers.
         */
        public static final int black = 0x7f060238;

        /**
         * black_bg follows black directly because "black" is its prefix and nothing else sorts
         * between them.
         */
        public static final int black_bg = 0x7f060239;

        /**
         * blue, blue_grey and blue_link take 0x7f06023a to 0x7f06023c in that order: the bare name
         * first, then 'g' before 'l'.
         */
        public static final int blue = 0x7f06023a;

        public static final int blue_grey = 0x7f06023b;

        public static final int blue_link = 0x7f06023c;

        public static final int bottom_container_bg = 0x7f06023d;

        /**
         * The six bright_foreground_ entries are ordered disabled, inverse, then plain material,
         * because 'd' < 'i' < 'm' after the shared prefix. Within each, dark precedes light.
         */
        public static final int bright_foreground_disabled_material_dark = 0x7f06023e;

        public static final int bright_foreground_disabled_material_light = 0x7f06023f;

        public static final int bright_foreground_inverse_material_dark = 0x7f060240;

        public static final int bright_foreground_inverse_material_light = 0x7f060241;

        public static final int bright_foreground_material_dark = 0x7f060242;

        public static final int bright_foreground_material_light = 0x7f060243;

        /**
         * brown (0x7f060244) precedes the browser_actions_ names because 'n' sorts before 's' at
         * the fifth character.
         */
        public static final int brown = 0x7f060244;

        public static final int browser_actions_bg_grey = 0x7f060245;

        public static final int browser_actions_divider_color = 0x7f060246;

        public static final int browser_actions_text_color = 0x7f060247;

        public static final int browser_actions_title_color = 0x7f060248;

        /**
         * burn_mode (0x7f060249) and its eleven burn_mode_ extensions run up to 0x7f060254, 12
         * entries in all. The bare name is first.
         */
        public static final int burn_mode = 0x7f060249;

        public static final int burn_mode_chat_bg = 0x7f06024a;

        public static final int burn_mode_chat_input_bg = 0x7f06024b;

        public static final int burn_mode_chat_item_blue = 0x7f06024c;

        public static final int burn_mode_chat_item_gray = 0x7f06024d;

        public static final int burn_mode_chat_left_text = 0x7f06024e;

        public static final int burn_mode_edit_text_bg = 0x7f06024f;

        public static final int burn_mode_lighter = 0x7f060250;

        public static final int burn_mode_line = 0x7f060251;

        public static final int burn_mode_message_detail_main = 0x7f060252;

        public static final int burn_mode_message_detail_text = 0x7f060253;

        public static final int burn_mode_time_clock_bg = 0x7f060254;

        public static final int button_material_dark = 0x7f060255;

        public static final int button_material_light = 0x7f060256;

        /**
         * The four cardview_ entries take 0x7f060257 to 0x7f06025a; dark_background and
         * light_background precede the shadow_ pair.
         */
        public static final int cardview_dark_background = 0x7f060257;

        public static final int cardview_light_background = 0x7f060258;

        public static final int cardview_shadow_end_color = 0x7f060259;

        public static final int cardview_shadow_start_color = 0x7f06025a;

        public static final int catalyst_logbox_background = 0x7f06025b;

        public static final int catalyst_redbox_background = 0x7f06025c;

        /**
         * The chat_ names span 0x7f06025d to 0x7f060261: chat_avatar_border, then the left pair,
         * then the right pair, since 'a' < 'l' < 'r'.
         */
        public static final int chat_avatar_border = 0x7f06025d;

        public static final int chat_left_main_color = 0x7f06025e;

        public static final int chat_left_second_color = 0x7f06025f;

        public static final int chat_right_main_color = 0x7f060260;

        public static final int chat_right_second_color = 0x7f060261;

        public static final int cimc_common_text_gray_color = 0x7f060262;

        public static final int cimc_login_bg_color = 0x7f060263;

        public static final int cimc_login_button_input_nothing = 0x7f060264;

        public static final int cimc_login_button_input_something = 0x7f060265;

        public static final int cimc_login_switch_account_text_color = 0x7f060266;

        public static final int cimc_login_text_color = 0x7f060267;

        /**
         * colorBlack through colorWhite (0x7f060268–0x7f06026c) precede color_666B71 (0x7f06026d)
         * because an uppercase letter after "color" sorts before '_'.
         */
        public static final int colorBlack = 0x7f060268;

        public static final int colorDeepRed = 0x7f060269;

        public static final int colorGray = 0x7f06026a;

        public static final int colorRed = 0x7f06026b;

        public static final int colorWhite = 0x7f06026c;

        /**
         * Among the color_ hex-style names, digits sort before letters, so color_666B71 comes
         * before color_df6752. The mixed case inside a name does not change that ordering.
         */
        public static final int color_666B71 = 0x7f06026d;

        public static final int color_F6F7F8 = 0x7f06026e;

        public static final int color_df6752 = 0x7f06026f;

        /**
         * color_e5e5e5 (0x7f060270) and common_E5E5E5 (0x7f060276) are two entries whose suffixes
         * differ only by case. Nothing here links their numbers.
         */
        public static final int color_e5e5e5 = 0x7f060270;

        public static final int color_e6e6e6 = 0x7f060271;

        /**
         * The common_ names run from 0x7f060272 to common_white at 0x7f0602a8: 0x2a8 − 0x272 + 1 =
         * 680 − 626 + 1 = 55 entries.
         */
        public static final int common_25_black = 0x7f060272;

        public static final int common_30_black = 0x7f060273;

        /**
         * common_5_black comes after common_30_black because digits are compared one at a time and
         * '5' > '3', even though 5 is the smaller number.
         */
        public static final int common_5_black = 0x7f060274;

        public static final int common_80_white = 0x7f060275;

        public static final int common_E5E5E5 = 0x7f060276;

        public static final int common_F2F4F6 = 0x7f060277;

        public static final int common_F5F7FB = 0x7f060278;

        /**
         * common_a8_black sorts after common_F5F7FB because lowercase 'a' comes after uppercase
         * 'F'.
         */
        public static final int common_a8_black = 0x7f060279;

        /**
         * common_actionbar_bg_color follows common_a8_black because '8' (0x38) sorts before 'c'
         * (0x63) at the second character after "common_a".
         */
        public static final int common_actionbar_bg_color = 0x7f06027a;

        public static final int common_actionbar_subtitle_color = 0x7f06027b;

        public static final int common_actionbar_title_color = 0x7f06027c;

        public static final int common_activity_bg_color = 0x7f06027d;

        public static final int common_black = 0x7f06027e;

        public static final int common_blue_black = 0x7f06027f;

        public static final int common_blue_light_gray = 0x7f060280;

        public static final int common_blue_med_gray = 0x7f060281;

        public static final int common_blue_med_light_gray = 0x7f060282;

        public static final int common_blue_super_dark_gray = 0x7f060283;

        public static final int common_button_text_color = 0x7f060284;

        /**
         * common_color_primary (0x7f060286) precedes _dark and _disable, the bare name sorting
         * before its extensions. _dark precedes _disable because 'a' < 'i'.
         */
        public static final int common_color_accent = 0x7f060285;

        public static final int common_color_primary = 0x7f060286;

        public static final int common_color_primary_dark = 0x7f060287;

        public static final int common_color_primary_disable = 0x7f060288;

        public static final int common_color_translucent_gray_bg = 0x7f060289;

        public static final int common_dialog_got_it = 0x7f06028a;

        public static final int common_divider_color = 0x7f06028b;

        public static final int common_google_signin_btn_text_dark = 0x7f06028c;

        public static final int common_google_signin_btn_text_dark_default = 0x7f06028d;

        public static final int common_google_signin_btn_text_dark_disabled = 0x7f06028e;

        public static final int common_google_signin_btn_text_dark_focused = 0x7f06028f;

        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060290;

        public static final int common_google_signin_btn_text_light = 0x7f060291;

        public static final int common_google_signin_btn_text_light_default = 0x7f060292;

        public static final int common_google_signin_btn_text_light_disabled = 0x7f060293;

        public static final int common_google_signin_btn_text_light_focused = 0x7f060294;

        public static final int common_google_signin_btn_text_light_pressed = 0x7f060295;

        public static final int common_google_signin_btn_tint = 0x7f060296;

        /**
         * common_gray_bg sits well before common_text_gray_color_aaa (0x7f0602a4); both contain
         * "gray" but are ordered by their first differing character after "common_".
         */
        public static final int common_gray_bg = 0x7f060297;

        public static final int common_left_button_text_color = 0x7f060298;

        public static final int common_light_blue_gray = 0x7f060299;

        public static final int common_link_color = 0x7f06029a;

        public static final int common_orange = 0x7f06029b;

        public static final int common_progress_background_color = 0x7f06029c;

        public static final int common_progress_color = 0x7f06029d;

        public static final int common_progress_num_color = 0x7f06029e;

        public static final int common_red_dot = 0x7f06029f;

        public static final int common_right_button_text_color = 0x7f0602a0;

        public static final int common_ripple = 0x7f0602a1;

        public static final int common_shadow_color = 0x7f0602a2;

        public static final int common_text_color_chat_list = 0x7f0602a3;

        public static final int common_text_gray_color_aaa = 0x7f0602a4;

        public static final int common_text_gray_color_afafaf = 0x7f0602a5;

        public static final int common_tip_color = 0x7f0602a6;

        public static final int common_underline_color = 0x7f0602a7;

        /**
         * common_white, at 0x7f0602a8, closes the 55-entry common_ run. It is separate from white,
         * WHITE and colorWhite.
         */
        public static final int common_white = 0x7f0602a8;

        public static final int contents_text = 0x7f0602a9;

        public static final int cyan = 0x7f0602aa;

        public static final int dark_transparent = 0x7f0602ab;

        /**
         * The datepicker_ names take 0x7f0602ac to 0x7f0602bb, 16 entries forming eight dark/light
         * pairs, each pair listing dark first.
         */
        public static final int datepicker_default_circle_background_color_material_dark = 0x7f0602ac;

        public static final int datepicker_default_circle_background_color_material_light = 0x7f0602ad;

        public static final int datepicker_default_disabled_text_color_material_dark = 0x7f0602ae;

        public static final int datepicker_default_disabled_text_color_material_light = 0x7f0602af;

        public static final int datepicker_default_header_dayofweek_background_color_material_dark = 0x7f0602b0;

        public static final int datepicker_default_header_dayofweek_background_color_material_light = 0x7f0602b1;

        public static final int datepicker_default_header_selector_background_material_dark = 0x7f0602b2;

        public static final int datepicker_default_header_selector_background_material_light = 0x7f0602b3;

        public static final int datepicker_default_normal_text_color_material_dark = 0x7f0602b4;

        public static final int datepicker_default_normal_text_color_material_light = 0x7f0602b5;

        public static final int datepicker_default_pressed_text_color_material_dark = 0x7f0602b6;

        public static final int datepicker_default_pressed_text_color_material_light = 0x7f0602b7;

        public static final int datepicker_default_selected_text_color_material_dark = 0x7f0602b8;

        public static final int datepicker_default_selected_text_color_material_light = 0x7f0602b9;

        public static final int datepicker_default_view_animator_color_material_dark = 0x7f0602ba;

        public static final int datepicker_default_view_animator_color_material_light = 0x7f0602bb;

        public static final int deep_orange = 0x7f0602bc;

        public static final int deep_purple = 0x7f0602bd;

        /**
         * The design_ names run from 0x7f0602be to 0x7f0602e3: 0x2e3 − 0x2be + 1 = 739 − 702 + 1 =
         * 38 entries.
         */
        public static final int design_bottom_navigation_shadow_color = 0x7f0602be;

        public static final int design_box_stroke_color = 0x7f0602bf;

        /**
         * design_dark_default_color_* (13 entries, 0x7f0602c0–0x7f0602cc) comes before
         * design_default_color_* (13 entries, 0x7f0602cd–0x7f0602d9) because "da" sorts before
         * "de". Both lists have the same thirteen suffixes in the same order.
         */
        public static final int design_dark_default_color_background = 0x7f0602c0;

        public static final int design_dark_default_color_error = 0x7f0602c1;

        public static final int design_dark_default_color_on_background = 0x7f0602c2;

        public static final int design_dark_default_color_on_error = 0x7f0602c3;

        public static final int design_dark_default_color_on_primary = 0x7f0602c4;

        public static final int design_dark_default_color_on_secondary = 0x7f0602c5;

        public static final int design_dark_default_color_on_surface = 0x7f0602c6;

        public static final int design_dark_default_color_primary = 0x7f0602c7;

        public static final int design_dark_default_color_primary_dark = 0x7f0602c8;

        public static final int design_dark_default_color_primary_variant = 0x7f0602c9;

        public static final int design_dark_default_color_secondary = 0x7f0602ca;

        public static final int design_dark_default_color_secondary_variant = 0x7f0602cb;

        public static final int design_dark_default_color_surface = 0x7f0602cc;

        public static final int design_default_color_background = 0x7f0602cd;

        public static final int design_default_color_error = 0x7f0602ce;

        public static final int design_default_color_on_background = 0x7f0602cf;

        public static final int design_default_color_on_error = 0x7f0602d0;

        public static final int design_default_color_on_primary = 0x7f0602d1;

        public static final int design_default_color_on_secondary = 0x7f0602d2;

        public static final int design_default_color_on_surface = 0x7f0602d3;

        public static final int design_default_color_primary = 0x7f0602d4;

        public static final int design_default_color_primary_dark = 0x7f0602d5;

        public static final int design_default_color_primary_variant = 0x7f0602d6;

        public static final int design_default_color_secondary = 0x7f0602d7;

        public static final int design_default_color_secondary_variant = 0x7f0602d8;

        public static final int design_default_color_surface = 0x7f0602d9;

        /**
         * design_error (0x7f0602da) sorts after every design_default_ name because 'e' comes after
         * 'd'.
         */
        public static final int design_error = 0x7f0602da;

        /**
         * The design_fab_ names take seven numbers, 0x7f0602db to 0x7f0602e1: three shadow
         * entries, then four stroke entries.
         */
        public static final int design_fab_shadow_end_color = 0x7f0602db;

        public static final int design_fab_shadow_mid_color = 0x7f0602dc;

        public static final int design_fab_shadow_start_color = 0x7f0602dd;

        public static final int design_fab_stroke_end_inner_color = 0x7f0602de;

        public static final int design_fab_stroke_end_outer_color = 0x7f0602df;

        public static final int design_fab_stroke_top_inner_color = 0x7f0602e0;

        public static final int design_fab_stroke_top_outer_color = 0x7f0602e1;

        public static final int design_icon_tint = 0x7f0602e2;

        public static final int design_snackbar_background_color = 0x7f0602e3;

        public static final int dialog_setting_input_stroke = 0x7f0602e4;

        public static final int dialog_text_color = 0x7f0602e5;

        /**
         * The four dim_foreground_ entries list the disabled pair before the plain pair, each pair
         * dark then light, at 0x7f0602e6 to 0x7f0602e9.
         */
        public static final int dim_foreground_disabled_material_dark = 0x7f0602e6;

        public static final int dim_foreground_disabled_material_light = 0x7f0602e7;

        public static final int dim_foreground_material_dark = 0x7f0602e8;

        public static final int dim_foreground_material_light = 0x7f0602e9;

        /**
         * All four doc_ names precede docs_gray_fff4f4f4 because '_' (0x5F) sorts before 's'
         * (0x73) after "doc".
         */
        public static final int doc_blue_9F5FF = 0x7f0602ea;

        public static final int doc_color_666b71 = 0x7f0602eb;

        public static final int doc_color_f0f3f5 = 0x7f0602ec;

        public static final int doc_red_F12525 = 0x7f0602ed;

        /**
         * docs_gray_fff4f4f4 (0x7f0602ee) is distinct from gray_f4f4f4 (0x7f060333). Their names
         * are similar, but they are separate entries with no link.
         */
        public static final int docs_gray_fff4f4f4 = 0x7f0602ee;

        public static final int dropbox_common_text_color = 0x7f0602ef;

        public static final int dropbox_hint_text_color = 0x7f0602f0;

        public static final int dropbox_sub_title_bg_color = 0x7f0602f1;

        /**
         * emoji_color_bg and emoji_pressed_bg are adjacent at 0x7f0602f2 and 0x7f0602f3, ordered
         * by 'c' before 'p'.
         */
        public static final int emoji_color_bg = 0x7f0602f2;

        public static final int emoji_pressed_bg = 0x7f0602f3;

        public static final int emui_color_gray_1 = 0x7f0602f4;

        public static final int emui_color_gray_10 = 0x7f0602f5;

        public static final int emui_color_gray_7 = 0x7f0602f6;

        public static final int encode_view = 0x7f0602f7;

        /**
         * error_color_material_dark and _light (0x7f0602f8, 0x7f0602f9) follow the same
         * dark-then-light rule as the other pairs.
         */
        public static final int error_color_material_dark = 0x7f0602f8;

        public static final int error_color_material_light = 0x7f0602f9;

        public static final int exo_black_opacity_60 = 0x7f0602fa;

        public static final int exo_black_opacity_70 = 0x7f0602fb;

        public static final int exo_bottom_bar_background = 0x7f0602fc;

        public static final int exo_edit_mode_background_color = 0x7f0602fd;

        public static final int exo_error_message_background_color = 0x7f0602fe;

        public static final int exo_styled_error_message_background = 0x7f0602ff;

        public static final int exo_white = 0x7f060300;

        public static final int exo_white_opacity_70 = 0x7f060301;

        /**
         * The five favorite_ names run from 0x7f060302 to 0x7f060306. The four tag_ entries come
         * first, and voice_detail_bg is last because 't' < 'v'.
         */
        public static final int favorite_tag_bg_line_color = 0x7f060302;

        public static final int favorite_tag_normal_bg_color = 0x7f060303;

        public static final int favorite_tag_normal_line_color = 0x7f060304;

        public static final int favorite_tag_select_bg_color = 0x7f060305;

        public static final int favorite_voice_detail_bg = 0x7f060306;

        /**
         * foreground_material_dark and _light take 0x7f060307 and 0x7f060308 and are unrelated to
         * the bright_ and dim_ foreground pairs above.
         */
        public static final int foreground_material_dark = 0x7f060307;

        public static final int foreground_material_light = 0x7f060308;

        public static final int gph_active_image_color_dark = 0x7f060309;

        public static final int gph_active_image_color_light = 0x7f06030a;

        public static final int gph_active_text_color_dark = 0x7f06030b;

        public static final int gph_active_text_color_light = 0x7f06030c;

        public static final int gph_back_button_dark = 0x7f06030d;

        public static final int gph_back_button_light = 0x7f06030e;

        public static final int gph_background_dark = 0x7f06030f;

        public static final int gph_background_light = 0x7f060310;

        public static final int gph_captions_background_color_dark = 0x7f060311;

        public static final int gph_captions_background_color_light = 0x7f060312;

        public static final int gph_channel_color_dark = 0x7f060313;

        public static final int gph_channel_color_light = 0x7f060314;

        public static final int gph_dark_grey = 0x7f060315;

        public static final int gph_dark_red = 0x7f060316;

        public static final int gph_dialog_overlay_dark = 0x7f060317;

        public static final int gph_dialog_overlay_light = 0x7f060318;

        public static final int gph_emoji_drawer_background_color_gradient_bottom_dark = 0x7f060319;

        public static final int gph_emoji_drawer_background_color_gradient_bottom_light = 0x7f06031a;

        public static final int gph_emoji_drawer_background_color_gradient_top_dark = 0x7f06031b;

        public static final int gph_emoji_drawer_background_color_gradient_top_light = 0x7f06031c;

        public static final int gph_emoji_drawer_divider_color_dark = 0x7f06031d;

        public static final int gph_emoji_drawer_divider_color_light = 0x7f06031e;

        public static final int gph_gif_details_progress_bar_bg = 0x7f06031f;

        public static final int gph_handle_bar_dark = 0x7f060320;

        public static final int gph_handle_bar_light = 0x7f060321;

        public static final int gph_image_color_dark = 0x7f060322;

        public static final int gph_image_color_light = 0x7f060323;

        public static final int gph_more_by_you_back_dark = 0x7f060324;

        public static final int gph_more_by_you_back_light = 0x7f060325;

        public static final int gph_purple_btn = 0x7f060326;

        public static final int gph_purple_btn_selected = 0x7f060327;

        public static final int gph_search_bar_background_dark = 0x7f060328;

        public static final int gph_search_bar_background_light = 0x7f060329;

        public static final int gph_search_query_dark = 0x7f06032a;

        public static final int gph_search_query_light = 0x7f06032b;

        public static final int gph_suggestion_back_dark = 0x7f06032c;

        public static final int gph_suggestion_back_light = 0x7f06032d;

        public static final int gph_text_color_dark = 0x7f06032e;

        public static final int gph_text_color_light = 0x7f06032f;

        public static final int gph_transparent = 0x7f060330;

        public static final int gph_white = 0x7f060331;

        /**
         * gray (0x7f060332), green (0x7f060334) and grey (0x7f060335) are three fields. gray
         * precedes green because 'a' < 'e' at the third character; green precedes grey because 'e'
         * < 'y' at the fourth.
         */
        public static final int gray = 0x7f060332;

        /**
         * gray_f4f4f4 (0x7f060333) fits between gray and green because "gray" is its prefix and
         * '_' sorts before the 'e' of green at the third character.
         */
        public static final int gray_f4f4f4 = 0x7f060333;

        public static final int green = 0x7f060334;

        public static final int grey = 0x7f060335;

        /**
         * grid_line (0x7f060336) follows grey because 'i' comes after 'e' at the third character.
         */
        public static final int grid_line = 0x7f060336;

        /**
         * highlighted_text_material_dark and _light (0x7f060337, 0x7f060338) form one more
         * dark-then-light pair.
         */
        public static final int highlighted_text_material_dark = 0x7f060337;

        public static final int highlighted_text_material_light = 0x7f060338;

        public static final int icon_background = 0x7f060339;

        /**
         * indigo (0x7f06033a) is separate from INDIGO (0x7f0600bf) and from the material_indigo_
         * series.
         */
        public static final int indigo = 0x7f06033a;

        public static final int input_voice_grey_color = 0x7f06033b;

        public static final int kprogresshud_default_color = 0x7f06033c;

        public static final int kprogresshud_grey_color = 0x7f06033d;

        /**
         * letter_blue (0x7f06033e) comes before the light_ names because 'e' sorts before 'i' in
         * the second character.
         */
        public static final int letter_blue = 0x7f06033e;

        /**
         * The light_ names (black, blue, green, transparent) take 0x7f06033f to 0x7f060342. They
         * are unrelated to the uppercase LIGHT-prefixed entries, which carry no underscore.
         */
        public static final int light_black = 0x7f06033f;

        public static final int light_blue = 0x7f060340;

        public static final int light_green = 0x7f060341;

        public static final int light_transparent = 0x7f060342;

        /**
         * lime (0x7f060343) is one field; LIME (0x7f0600d3) is another.
         */
        public static final int lime = 0x7f060343;

        /**
         * lineColor sorts after lime because "lin" follows "lim". Its mixed case does not affect
         * placement here.
         */
        public static final int lineColor = 0x7f060344;

        /**
         * link (0x7f060345) stands apart from blue_link, common_link_color, peer_link and
         * self_link. Each has its own number.
         */
        public static final int link = 0x7f060345;

        /**
         * The ten login_ names run from 0x7f060346 to 0x7f06034f, ordered by the word after
         * "login_": bg, btn, button, divider, forget, input, switch, text.
         */
        public static final int login_bg_color = 0x7f060346;

        public static final int login_btn_press = 0x7f060347;

        public static final int login_btn_text_unable = 0x7f060348;

        /**
         * login_button_input_nothing (0x7f060349) and login_button_input_something (0x7f06034a)
         * are adjacent because 'n' < 's'.
         */
        public static final int login_button_input_nothing = 0x7f060349;

        public static final int login_button_input_something = 0x7f06034a;

        public static final int login_divider_color = 0x7f06034b;

        public static final int login_forget_btn_color = 0x7f06034c;

        public static final int login_input_unfocus = 0x7f06034d;

        public static final int login_switch_account_text_color = 0x7f06034e;

        public static final int login_text_color = 0x7f06034f;

        /**
         * The m3_ names span 0x7f060350 to m3_tonal_button_ripple_color_selector at 0x7f060496:
         * 0x496 − 0x350 + 1 = 1174 − 848 + 1 = 327 entries.
         */
        public static final int m3_appbar_overlay_color = 0x7f060350;

        public static final int m3_assist_chip_icon_tint_color = 0x7f060351;

        public static final int m3_assist_chip_stroke_color = 0x7f060352;

        public static final int m3_button_background_color_selector = 0x7f060353;

        public static final int m3_button_foreground_color_selector = 0x7f060354;

        public static final int m3_button_outline_color_selector = 0x7f060355;

        public static final int m3_button_ripple_color = 0x7f060356;

        public static final int m3_button_ripple_color_selector = 0x7f060357;

        public static final int m3_calendar_item_disabled_text = 0x7f060358;

        public static final int m3_calendar_item_stroke_color = 0x7f060359;

        public static final int m3_card_foreground_color = 0x7f06035a;

        public static final int m3_card_ripple_color = 0x7f06035b;

        public static final int m3_card_stroke_color = 0x7f06035c;

        public static final int m3_checkbox_button_icon_tint = 0x7f06035d;

        public static final int m3_checkbox_button_tint = 0x7f06035e;

        public static final int m3_chip_assist_text_color = 0x7f06035f;

        public static final int m3_chip_background_color = 0x7f060360;

        public static final int m3_chip_ripple_color = 0x7f060361;

        public static final int m3_chip_stroke_color = 0x7f060362;

        public static final int m3_chip_text_color = 0x7f060363;

        /**
         * The m3_dark_ (five), m3_default_ (two) and m3_dynamic_ groups follow one another because
         * "da" < "de" < "dy".
         */
        public static final int m3_dark_default_color_primary_text = 0x7f060364;

        public static final int m3_dark_default_color_secondary_text = 0x7f060365;

        public static final int m3_dark_highlighted_text = 0x7f060366;

        public static final int m3_dark_hint_foreground = 0x7f060367;

        public static final int m3_dark_primary_text_disable_only = 0x7f060368;

        public static final int m3_default_color_primary_text = 0x7f060369;

        public static final int m3_default_color_secondary_text = 0x7f06036a;

        /**
         * Within m3_dynamic_, the dark entries precede the default entries, which precede
         * highlighted, hint and primary, following their first differing characters.
         */
        public static final int m3_dynamic_dark_default_color_primary_text = 0x7f06036b;

        public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f06036c;

        public static final int m3_dynamic_dark_highlighted_text = 0x7f06036d;

        public static final int m3_dynamic_dark_hint_foreground = 0x7f06036e;

        public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f06036f;

        public static final int m3_dynamic_default_color_primary_text = 0x7f060370;

        public static final int m3_dynamic_default_color_secondary_text = 0x7f060371;

        public static final int m3_dynamic_highlighted_text = 0x7f060372;

        public static final int m3_dynamic_hint_foreground = 0x7f060373;

        public static final int m3_dynamic_primary_text_disable_only = 0x7f060374;

        public static final int m3_efab_ripple_color_selector = 0x7f060375;

        public static final int m3_elevated_chip_background_color = 0x7f060376;

        public static final int m3_fab_efab_background_color_selector = 0x7f060377;

        public static final int m3_fab_efab_foreground_color_selector = 0x7f060378;

        public static final int m3_fab_ripple_color_selector = 0x7f060379;

        public static final int m3_filled_icon_button_container_color_selector = 0x7f06037a;

        public static final int m3_highlighted_text = 0x7f06037b;

        public static final int m3_hint_foreground = 0x7f06037c;

        public static final int m3_icon_button_icon_color_selector = 0x7f06037d;

        public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f06037e;

        public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f06037f;

        public static final int m3_navigation_bar_ripple_color_selector = 0x7f060380;

        public static final int m3_navigation_item_background_color = 0x7f060381;

        public static final int m3_navigation_item_icon_tint = 0x7f060382;

        public static final int m3_navigation_item_ripple_color = 0x7f060383;

        public static final int m3_navigation_item_text_color = 0x7f060384;

        public static final int m3_popupmenu_overlay_color = 0x7f060385;

        public static final int m3_primary_text_disable_only = 0x7f060386;

        public static final int m3_radiobutton_button_tint = 0x7f060387;

        public static final int m3_radiobutton_ripple_tint = 0x7f060388;

        /**
         * m3_ref_palette_black (0x7f060389) opens the palette names because 'b' sorts before the
         * 'd' of "dynamic".
         */
        public static final int m3_ref_palette_black = 0x7f060389;

        /**
         * Each palette lists 13 tones in character order: 0, 10, 100, 20, 30, 40, 50, 60, 70, 80,
         * 90, 95, 99. So dynamic_neutral0 is 0x7f06038a and dynamic_neutral10 is 0x7f06038b.
         */
        public static final int m3_ref_palette_dynamic_neutral0 = 0x7f06038a;

        public static final int m3_ref_palette_dynamic_neutral10 = 0x7f06038b;

        /**
         * dynamic_neutral100 (0x7f06038c) falls between tones 10 and 20 because "100" shares the
         * prefix "10" and then sorts before "20" at the first digit.
         */
        public static final int m3_ref_palette_dynamic_neutral100 = 0x7f06038c;

        public static final int m3_ref_palette_dynamic_neutral20 = 0x7f06038d;

        public static final int m3_ref_palette_dynamic_neutral30 = 0x7f06038e;

        public static final int m3_ref_palette_dynamic_neutral40 = 0x7f06038f;

        public static final int m3_ref_palette_dynamic_neutral50 = 0x7f060390;

        public static final int m3_ref_palette_dynamic_neutral60 = 0x7f060391;

        public static final int m3_ref_palette_dynamic_neutral70 = 0x7f060392;

        public static final int m3_ref_palette_dynamic_neutral80 = 0x7f060393;

        public static final int m3_ref_palette_dynamic_neutral90 = 0x7f060394;

        public static final int m3_ref_palette_dynamic_neutral95 = 0x7f060395;

        /**
         * dynamic_neutral99 is 0x7f060396, which is 0x38a + 12, the thirteenth and last tone of
         * the neutral palette.
         */
        public static final int m3_ref_palette_dynamic_neutral99 = 0x7f060396;

        /**
         * dynamic_neutral_variant0 (0x7f060397) comes after neutral99 because '9' (0x39) sorts
         * before '_' (0x5F). The variant palette therefore follows rather than interleaves.
         */
        public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060397;

        public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060398;

        public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060399;

        public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f06039a;

        public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f06039b;

        public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f06039c;

        public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06039d;

        public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06039e;

        public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06039f;

        public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0603a0;

        public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0603a1;

        public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0603a2;

        public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0603a3;

        /**
         * dynamic_primary0 is the third palette, so it starts at 0x38a + 2 × 13 = 906 + 26 = 932 =
         * 0x3a4, giving 0x7f0603a4.
         */
        public static final int m3_ref_palette_dynamic_primary0 = 0x7f0603a4;

        public static final int m3_ref_palette_dynamic_primary10 = 0x7f0603a5;

        public static final int m3_ref_palette_dynamic_primary100 = 0x7f0603a6;

        public static final int m3_ref_palette_dynamic_primary20 = 0x7f0603a7;

        public static final int m3_ref_palette_dynamic_primary30 = 0x7f0603a8;

        public static final int m3_ref_palette_dynamic_primary40 = 0x7f0603a9;

        public static final int m3_ref_palette_dynamic_primary50 = 0x7f0603aa;

        public static final int m3_ref_palette_dynamic_primary60 = 0x7f0603ab;

        public static final int m3_ref_palette_dynamic_primary70 = 0x7f0603ac;

        public static final int m3_ref_palette_dynamic_primary80 = 0x7f0603ad;

        public static final int m3_ref_palette_dynamic_primary90 = 0x7f0603ae;

        public static final int m3_ref_palette_dynamic_primary95 = 0x7f0603af;

        public static final int m3_ref_palette_dynamic_primary99 = 0x7f0603b0;

        /**
         * dynamic_secondary0 starts at 906 + 3 × 13 = 945 = 0x3b1, giving 0x7f0603b1.
         */
        public static final int m3_ref_palette_dynamic_secondary0 = 0x7f0603b1;

        public static final int m3_ref_palette_dynamic_secondary10 = 0x7f0603b2;

        public static final int m3_ref_palette_dynamic_secondary100 = 0x7f0603b3;

        public static final int m3_ref_palette_dynamic_secondary20 = 0x7f0603b4;

        public static final int m3_ref_palette_dynamic_secondary30 = 0x7f0603b5;

        public static final int m3_ref_palette_dynamic_secondary40 = 0x7f0603b6;

        public static final int m3_ref_palette_dynamic_secondary50 = 0x7f0603b7;

        public static final int m3_ref_palette_dynamic_secondary60 = 0x7f0603b8;

        public static final int m3_ref_palette_dynamic_secondary70 = 0x7f0603b9;

        public static final int m3_ref_palette_dynamic_secondary80 = 0x7f0603ba;

        public static final int m3_ref_palette_dynamic_secondary90 = 0x7f0603bb;

        public static final int m3_ref_palette_dynamic_secondary95 = 0x7f0603bc;

        public static final int m3_ref_palette_dynamic_secondary99 = 0x7f0603bd;

        /**
         * dynamic_tertiary0 starts at 906 + 4 × 13 = 958 = 0x3be, giving 0x7f0603be; its tone 99
         * ends the dynamic palettes at 0x7f0603ca.
         */
        public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f0603be;

        public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f0603bf;

        public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f0603c0;

        public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f0603c1;

        public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f0603c2;

        public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f0603c3;

        public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f0603c4;

        public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f0603c5;

        public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f0603c6;

        public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f0603c7;

        public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f0603c8;

        public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f0603c9;

        public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f0603ca;

        /**
         * m3_ref_palette_error0 (0x7f0603cb) opens the non-dynamic palettes. The error palette
         * exists only here, not among the dynamic ones.
         */
        public static final int m3_ref_palette_error0 = 0x7f0603cb;

        public static final int m3_ref_palette_error10 = 0x7f0603cc;

        public static final int m3_ref_palette_error100 = 0x7f0603cd;

        public static final int m3_ref_palette_error20 = 0x7f0603ce;

        public static final int m3_ref_palette_error30 = 0x7f0603cf;

        public static final int m3_ref_palette_error40 = 0x7f0603d0;

        public static final int m3_ref_palette_error50 = 0x7f0603d1;

        public static final int m3_ref_palette_error60 = 0x7f0603d2;

        public static final int m3_ref_palette_error70 = 0x7f0603d3;

        public static final int m3_ref_palette_error80 = 0x7f0603d4;

        public static final int m3_ref_palette_error90 = 0x7f0603d5;

        public static final int m3_ref_palette_error95 = 0x7f0603d6;

        public static final int m3_ref_palette_error99 = 0x7f0603d7;

        /**
         * Counting error as palette 0, neutral is palette 1, so neutral0 is 0x3cb + 13 = 971 + 13
         * = 984 = 0x3d8.
         */
        public static final int m3_ref_palette_neutral0 = 0x7f0603d8;

        public static final int m3_ref_palette_neutral10 = 0x7f0603d9;

        public static final int m3_ref_palette_neutral100 = 0x7f0603da;

        public static final int m3_ref_palette_neutral20 = 0x7f0603db;

        public static final int m3_ref_palette_neutral30 = 0x7f0603dc;

        public static final int m3_ref_palette_neutral40 = 0x7f0603dd;

        public static final int m3_ref_palette_neutral50 = 0x7f0603de;

        public static final int m3_ref_palette_neutral60 = 0x7f0603df;

        public static final int m3_ref_palette_neutral70 = 0x7f0603e0;

        public static final int m3_ref_palette_neutral80 = 0x7f0603e1;

        public static final int m3_ref_palette_neutral90 = 0x7f0603e2;

        public static final int m3_ref_palette_neutral95 = 0x7f0603e3;

        public static final int m3_ref_palette_neutral99 = 0x7f0603e4;

        public static final int m3_ref_palette_neutral_variant0 = 0x7f0603e5;

        public static final int m3_ref_palette_neutral_variant10 = 0x7f0603e6;

        public static final int m3_ref_palette_neutral_variant100 = 0x7f0603e7;

        public static final int m3_ref_palette_neutral_variant20 = 0x7f0603e8;

        public static final int m3_ref_palette_neutral_variant30 = 0x7f0603e9;

        public static final int m3_ref_palette_neutral_variant40 = 0x7f0603ea;

        public static final int m3_ref_palette_neutral_variant50 = 0x7f0603eb;

        public static final int m3_ref_palette_neutral_variant60 = 0x7f0603ec;

        public static final int m3_ref_palette_neutral_variant70 = 0x7f0603ed;

        public static final int m3_ref_palette_neutral_variant80 = 0x7f0603ee;

        public static final int m3_ref_palette_neutral_variant90 = 0x7f0603ef;

        public static final int m3_ref_palette_neutral_variant95 = 0x7f0603f0;

        public static final int m3_ref_palette_neutral_variant99 = 0x7f0603f1;

        /**
         * primary0 is palette 3: 971 + 39 = 1010 = 0x3f2, giving 0x7f0603f2.
         */
        public static final int m3_ref_palette_primary0 = 0x7f0603f2;

        public static final int m3_ref_palette_primary10 = 0x7f0603f3;

        public static final int m3_ref_palette_primary100 = 0x7f0603f4;

        public static final int m3_ref_palette_primary20 = 0x7f0603f5;

        public static final int m3_ref_palette_primary30 = 0x7f0603f6;

        public static final int m3_ref_palette_primary40 = 0x7f0603f7;

        public static final int m3_ref_palette_primary50 = 0x7f0603f8;

        public static final int m3_ref_palette_primary60 = 0x7f0603f9;

        public static final int m3_ref_palette_primary70 = 0x7f0603fa;

        public static final int m3_ref_palette_primary80 = 0x7f0603fb;

        public static final int m3_ref_palette_primary90 = 0x7f0603fc;

        public static final int m3_ref_palette_primary95 = 0x7f0603fd;

        public static final int m3_ref_palette_primary99 = 0x7f0603fe;

        public static final int m3_ref_palette_secondary0 = 0x7f0603ff;

        public static final int m3_ref_palette_secondary10 = 0x7f060400;

        public static final int m3_ref_palette_secondary100 = 0x7f060401;

        public static final int m3_ref_palette_secondary20 = 0x7f060402;

        public static final int m3_ref_palette_secondary30 = 0x7f060403;

        public static final int m3_ref_palette_secondary40 = 0x7f060404;

        public static final int m3_ref_palette_secondary50 = 0x7f060405;

        public static final int m3_ref_palette_secondary60 = 0x7f060406;

        public static final int m3_ref_palette_secondary70 = 0x7f060407;

        public static final int m3_ref_palette_secondary80 = 0x7f060408;

        public static final int m3_ref_palette_secondary90 = 0x7f060409;

        public static final int m3_ref_palette_secondary95 = 0x7f06040a;

        public static final int m3_ref_palette_secondary99 = 0x7f06040b;

        /**
         * tertiary0 is palette 5: 971 + 65 = 1036 = 0x40c. Tone 99 of tertiary then lands at
         * 0x7f060418.
         */
        public static final int m3_ref_palette_tertiary0 = 0x7f06040c;

        public static final int m3_ref_palette_tertiary10 = 0x7f06040d;

        public static final int m3_ref_palette_tertiary100 = 0x7f06040e;

        public static final int m3_ref_palette_tertiary20 = 0x7f06040f;

        public static final int m3_ref_palette_tertiary30 = 0x7f060410;

        public static final int m3_ref_palette_tertiary40 = 0x7f060411;

        public static final int m3_ref_palette_tertiary50 = 0x7f060412;

        public static final int m3_ref_palette_tertiary60 = 0x7f060413;

        public static final int m3_ref_palette_tertiary70 = 0x7f060414;

        public static final int m3_ref_palette_tertiary80 = 0x7f060415;

        public static final int m3_ref_palette_tertiary90 = 0x7f060416;

        public static final int m3_ref_palette_tertiary95 = 0x7f060417;

        public static final int m3_ref_palette_tertiary99 = 0x7f060418;

        /**
         * m3_ref_palette_white (0x7f060419) follows tertiary99 directly, since 'w' sorts after
         * 't'.
         */
        public static final int m3_ref_palette_white = 0x7f060419;

        public static final int m3_selection_control_ripple_color_selector = 0x7f06041a;

        public static final int m3_simple_item_ripple_color = 0x7f06041b;

        public static final int m3_slider_active_track_color = 0x7f06041c;

        public static final int m3_slider_halo_color = 0x7f06041d;

        public static final int m3_slider_inactive_track_color = 0x7f06041e;

        public static final int m3_slider_thumb_color = 0x7f06041f;

        public static final int m3_switch_thumb_tint = 0x7f060420;

        public static final int m3_switch_track_tint = 0x7f060421;

        /**
         * The m3_sys_color_dark_ names take 26 numbers, 0x7f060422 to 0x7f06043b, from background
         * through tertiary_container.
         */
        public static final int m3_sys_color_dark_background = 0x7f060422;

        /**
         * The dark list includes four error-related names (error, error_container, on_error,
         * on_error_container). Those four have no counterpart in the dynamic lists that follow.
         */
        public static final int m3_sys_color_dark_error = 0x7f060423;

        public static final int m3_sys_color_dark_error_container = 0x7f060424;

        public static final int m3_sys_color_dark_inverse_on_surface = 0x7f060425;

        public static final int m3_sys_color_dark_inverse_primary = 0x7f060426;

        public static final int m3_sys_color_dark_inverse_surface = 0x7f060427;

        public static final int m3_sys_color_dark_on_background = 0x7f060428;

        public static final int m3_sys_color_dark_on_error = 0x7f060429;

        public static final int m3_sys_color_dark_on_error_container = 0x7f06042a;

        public static final int m3_sys_color_dark_on_primary = 0x7f06042b;

        public static final int m3_sys_color_dark_on_primary_container = 0x7f06042c;

        public static final int m3_sys_color_dark_on_secondary = 0x7f06042d;

        public static final int m3_sys_color_dark_on_secondary_container = 0x7f06042e;

        public static final int m3_sys_color_dark_on_surface = 0x7f06042f;

        public static final int m3_sys_color_dark_on_surface_variant = 0x7f060430;

        public static final int m3_sys_color_dark_on_tertiary = 0x7f060431;

        public static final int m3_sys_color_dark_on_tertiary_container = 0x7f060432;

        public static final int m3_sys_color_dark_outline = 0x7f060433;

        public static final int m3_sys_color_dark_primary = 0x7f060434;

        public static final int m3_sys_color_dark_primary_container = 0x7f060435;

        public static final int m3_sys_color_dark_secondary = 0x7f060436;

        public static final int m3_sys_color_dark_secondary_container = 0x7f060437;

        public static final int m3_sys_color_dark_surface = 0x7f060438;

        public static final int m3_sys_color_dark_surface_variant = 0x7f060439;

        public static final int m3_sys_color_dark_tertiary = 0x7f06043a;

        public static final int m3_sys_color_dark_tertiary_container = 0x7f06043b;

        /**
         * m3_sys_color_dynamic_dark_ has 22 entries, 0x7f06043c to 0x7f060451, which is the 26 of
         * the dark list minus its 4 error names.
         */
        public static final int m3_sys_color_dynamic_dark_background = 0x7f06043c;

        public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f06043d;

        public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f06043e;

        public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f06043f;

        public static final int m3_sys_color_dynamic_dark_on_background = 0x7f060440;

        public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f060441;

        public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060442;

        public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f060443;

        public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060444;

        public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f060445;

        public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060446;

        public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060447;

        public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f060448;

        public static final int m3_sys_color_dynamic_dark_outline = 0x7f060449;

        public static final int m3_sys_color_dynamic_dark_primary = 0x7f06044a;

        public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f06044b;

        public static final int m3_sys_color_dynamic_dark_secondary = 0x7f06044c;

        public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f06044d;

        public static final int m3_sys_color_dynamic_dark_surface = 0x7f06044e;

        public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f06044f;

        public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f060450;

        public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f060451;

        /**
         * m3_sys_color_dynamic_light_ also has 22 entries, 0x7f060452 to 0x7f060467, with the same
         * suffixes as the dynamic dark list.
         */
        public static final int m3_sys_color_dynamic_light_background = 0x7f060452;

        public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f060453;

        public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f060454;

        public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f060455;

        public static final int m3_sys_color_dynamic_light_on_background = 0x7f060456;

        public static final int m3_sys_color_dynamic_light_on_primary = 0x7f060457;

        public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f060458;

        public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f060459;

        public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f06045a;

        public static final int m3_sys_color_dynamic_light_on_surface = 0x7f06045b;

        public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f06045c;

        public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f06045d;

        public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f06045e;

        public static final int m3_sys_color_dynamic_light_outline = 0x7f06045f;

        public static final int m3_sys_color_dynamic_light_primary = 0x7f060460;

        public static final int m3_sys_color_dynamic_light_primary_container = 0x7f060461;

        public static final int m3_sys_color_dynamic_light_secondary = 0x7f060462;

        public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f060463;

        public static final int m3_sys_color_dynamic_light_surface = 0x7f060464;

        public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f060465;

        public static final int m3_sys_color_dynamic_light_tertiary = 0x7f060466;

        public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f060467;

        /**
         * m3_sys_color_light_ comes last, with 26 entries at 0x7f060468 to 0x7f060481. The overall
         * order is dark, dynamic, light, because "da" < "dy" < "li".
         */
        public static final int m3_sys_color_light_background = 0x7f060468;

        public static final int m3_sys_color_light_error = 0x7f060469;

        public static final int m3_sys_color_light_error_container = 0x7f06046a;

        public static final int m3_sys_color_light_inverse_on_surface = 0x7f06046b;

        public static final int m3_sys_color_light_inverse_primary = 0x7f06046c;

        public static final int m3_sys_color_light_inverse_surface = 0x7f06046d;

        public static final int m3_sys_color_light_on_background = 0x7f06046e;

        public static final int m3_sys_color_light_on_error = 0x7f06046f;

        public static final int m3_sys_color_light_on_error_container = 0x7f060470;

        public static final int m3_sys_color_light_on_primary = 0x7f060471;

        public static final int m3_sys_color_light_on_primary_container = 0x7f060472;

        public static final int m3_sys_color_light_on_secondary = 0x7f060473;

        public static final int m3_sys_color_light_on_secondary_container = 0x7f060474;

        public static final int m3_sys_color_light_on_surface = 0x7f060475;

        public static final int m3_sys_color_light_on_surface_variant = 0x7f060476;

        public static final int m3_sys_color_light_on_tertiary = 0x7f060477;

        public static final int m3_sys_color_light_on_tertiary_container = 0x7f060478;

        public static final int m3_sys_color_light_outline = 0x7f060479;

        public static final int m3_sys_color_light_primary = 0x7f06047a;

        public static final int m3_sys_color_light_primary_container = 0x7f06047b;

        public static final int m3_sys_color_light_secondary = 0x7f06047c;

        public static final int m3_sys_color_light_secondary_container = 0x7f06047d;

        public static final int m3_sys_color_light_surface = 0x7f06047e;

        public static final int m3_sys_color_light_surface_variant = 0x7f06047f;

        public static final int m3_sys_color_light_tertiary = 0x7f060480;

        public static final int m3_sys_color_light_tertiary_container = 0x7f060481;

        public static final int m3_tabs_icon_color = 0x7f060482;

        public static final int m3_tabs_ripple_color = 0x7f060483;

        public static final int m3_text_button_background_color_selector = 0x7f060484;

        public static final int m3_text_button_foreground_color_selector = 0x7f060485;

        public static final int m3_text_button_ripple_color_selector = 0x7f060486;

        /**
         * The five m3_textfield_ names take 0x7f060487 to 0x7f06048b: filled_background,
         * indicator_text, input_text, label, stroke.
         */
        public static final int m3_textfield_filled_background_color = 0x7f060487;

        public static final int m3_textfield_indicator_text_color = 0x7f060488;

        public static final int m3_textfield_input_text_color = 0x7f060489;

        public static final int m3_textfield_label_color = 0x7f06048a;

        public static final int m3_textfield_stroke_color = 0x7f06048b;

        /**
         * The ten m3_timepicker_ names run from 0x7f06048c to 0x7f060495, button entries before
         * clock, display and secondary ones.
         */
        public static final int m3_timepicker_button_background_color = 0x7f06048c;

        public static final int m3_timepicker_button_ripple_color = 0x7f06048d;

        public static final int m3_timepicker_button_text_color = 0x7f06048e;

        public static final int m3_timepicker_clock_text_color = 0x7f06048f;

        public static final int m3_timepicker_display_background_color = 0x7f060490;

        public static final int m3_timepicker_display_ripple_color = 0x7f060491;

        public static final int m3_timepicker_display_stroke_color = 0x7f060492;

        public static final int m3_timepicker_display_text_color = 0x7f060493;

        public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f060494;

        public static final int m3_timepicker_secondary_text_button_text_color = 0x7f060495;

        /**
         * m3_tonal_button_ripple_color_selector, at 0x7f060496, is the 327th and last m3_ entry.
         */
        public static final int m3_tonal_button_ripple_color_selector = 0x7f060496;

        public static final int main_botton_text_color = 0x7f060497;

        public static final int main_fab_blue = 0x7f060498;

        /**
         * Tone numbers in the material_ series are not zero-padded, so each ten-entry series runs
         * 100, 200, 300, 400, 50, 500, … material_amber_100 is 0x7f060499.
         */
        public static final int material_amber_100 = 0x7f060499;

        public static final int material_amber_200 = 0x7f06049a;

        public static final int material_amber_300 = 0x7f06049b;

        public static final int material_amber_400 = 0x7f06049c;

        /**
         * material_amber_50 (0x7f06049d) falls between 400 and 500. "4" sorts before "5", and the
         * shorter "50" sorts before "500" because it is a prefix.
         */
        public static final int material_amber_50 = 0x7f06049d;

        public static final int material_amber_500 = 0x7f06049e;

        public static final int material_amber_600 = 0x7f06049f;

        public static final int material_amber_700 = 0x7f0604a0;

        public static final int material_amber_800 = 0x7f0604a1;

        public static final int material_amber_900 = 0x7f0604a2;

        public static final int material_blue_100 = 0x7f0604a3;

        public static final int material_blue_200 = 0x7f0604a4;

        public static final int material_blue_300 = 0x7f0604a5;

        public static final int material_blue_400 = 0x7f0604a6;

        public static final int material_blue_50 = 0x7f0604a7;

        public static final int material_blue_500 = 0x7f0604a8;

        public static final int material_blue_600 = 0x7f0604a9;

        public static final int material_blue_700 = 0x7f0604aa;

        public static final int material_blue_800 = 0x7f0604ab;

        public static final int material_blue_900 = 0x7f0604ac;

        /**
         * material_blue_gray_ (ten entries, 0x7f0604ad–0x7f0604b6) and material_blue_grey_ (three
         * entries, 0x7f0604b7–0x7f0604b9) are separate series. The two spellings do not share
         * numbers.
         */
        public static final int material_blue_gray_100 = 0x7f0604ad;

        public static final int material_blue_gray_200 = 0x7f0604ae;

        public static final int material_blue_gray_300 = 0x7f0604af;

        public static final int material_blue_gray_400 = 0x7f0604b0;

        public static final int material_blue_gray_50 = 0x7f0604b1;

        public static final int material_blue_gray_500 = 0x7f0604b2;

        public static final int material_blue_gray_600 = 0x7f0604b3;

        public static final int material_blue_gray_700 = 0x7f0604b4;

        public static final int material_blue_gray_800 = 0x7f0604b5;

        public static final int material_blue_gray_900 = 0x7f0604b6;

        public static final int material_blue_grey_800 = 0x7f0604b7;

        public static final int material_blue_grey_900 = 0x7f0604b8;

        /**
         * material_blue_grey_950 (0x7f0604b9) ends the short grey series, which has only 800, 900
         * and 950.
         */
        public static final int material_blue_grey_950 = 0x7f0604b9;

        public static final int material_brown_100 = 0x7f0604ba;

        public static final int material_brown_200 = 0x7f0604bb;

        public static final int material_brown_300 = 0x7f0604bc;

        public static final int material_brown_400 = 0x7f0604bd;

        public static final int material_brown_50 = 0x7f0604be;

        public static final int material_brown_500 = 0x7f0604bf;

        public static final int material_brown_600 = 0x7f0604c0;

        public static final int material_brown_700 = 0x7f0604c1;

        public static final int material_brown_800 = 0x7f0604c2;

        public static final int material_brown_900 = 0x7f0604c3;

        /**
         * material_cursor_color sits between the brown and cyan series because "cu" sorts after
         * "br" and before "cy".
         */
        public static final int material_cursor_color = 0x7f0604c4;

        public static final int material_cyan_100 = 0x7f0604c5;

        public static final int material_cyan_200 = 0x7f0604c6;

        public static final int material_cyan_300 = 0x7f0604c7;

        public static final int material_cyan_400 = 0x7f0604c8;

        public static final int material_cyan_50 = 0x7f0604c9;

        public static final int material_cyan_500 = 0x7f0604ca;

        public static final int material_cyan_600 = 0x7f0604cb;

        public static final int material_cyan_700 = 0x7f0604cc;

        public static final int material_cyan_800 = 0x7f0604cd;

        public static final int material_cyan_900 = 0x7f0604ce;

        public static final int material_deep_orange_100 = 0x7f0604cf;

        public static final int material_deep_orange_200 = 0x7f0604d0;

        public static final int material_deep_orange_300 = 0x7f0604d1;

        public static final int material_deep_orange_400 = 0x7f0604d2;

        public static final int material_deep_orange_50 = 0x7f0604d3;

        public static final int material_deep_orange_500 = 0x7f0604d4;

        public static final int material_deep_orange_600 = 0x7f0604d5;

        public static final int material_deep_orange_700 = 0x7f0604d6;

        public static final int material_deep_orange_800 = 0x7f0604d7;

        public static final int material_deep_orange_900 = 0x7f0604d8;

        public static final int material_deep_purple_100 = 0x7f0604d9;

        public static final int material_deep_purple_200 = 0x7f0604da;

        public static final int material_deep_purple_300 = 0x7f0604db;

        public static final int material_deep_purple_400 = 0x7f0604dc;

        public static final int material_deep_purple_50 = 0x7f0604dd;

        public static final int material_deep_purple_500 = 0x7f0604de;

        public static final int material_deep_purple_600 = 0x7f0604df;

        public static final int material_deep_purple_700 = 0x7f0604e0;

        public static final int material_deep_purple_800 = 0x7f0604e1;

        public static final int material_deep_purple_900 = 0x7f0604e2;

        /**
         * material_deep_teal_ has just two tones, 200 and 500, at 0x7f0604e3 and 0x7f0604e4,
         * unlike the ten-tone series.
         */
        public static final int material_deep_teal_200 = 0x7f0604e3;

        public static final int material_deep_teal_500 = 0x7f0604e4;

        /**
         * material_divider_color and the three material_drawer_ names take 0x7f0604e5 to
         * 0x7f0604e8, ordered by "di" < "dr".
         */
        public static final int material_divider_color = 0x7f0604e5;

        public static final int material_drawer_divider = 0x7f0604e6;

        public static final int material_drawer_profile_icon = 0x7f0604e7;

        public static final int material_drawer_selected = 0x7f0604e8;

        /**
         * material_dynamic_ palettes start at 0x7f0604e9 and end at 0x7f060529: 0x529 − 0x4e9 + 1
         * = 65 entries, five palettes of 13 tones in the same order as the m3 dynamic palettes.
         */
        public static final int material_dynamic_neutral0 = 0x7f0604e9;

        public static final int material_dynamic_neutral10 = 0x7f0604ea;

        public static final int material_dynamic_neutral100 = 0x7f0604eb;

        public static final int material_dynamic_neutral20 = 0x7f0604ec;

        public static final int material_dynamic_neutral30 = 0x7f0604ed;

        public static final int material_dynamic_neutral40 = 0x7f0604ee;

        public static final int material_dynamic_neutral50 = 0x7f0604ef;

        public static final int material_dynamic_neutral60 = 0x7f0604f0;

        public static final int material_dynamic_neutral70 = 0x7f0604f1;

        public static final int material_dynamic_neutral80 = 0x7f0604f2;

        public static final int material_dynamic_neutral90 = 0x7f0604f3;

        public static final int material_dynamic_neutral95 = 0x7f0604f4;

        public static final int material_dynamic_neutral99 = 0x7f0604f5;

        public static final int material_dynamic_neutral_variant0 = 0x7f0604f6;

        public static final int material_dynamic_neutral_variant10 = 0x7f0604f7;

        public static final int material_dynamic_neutral_variant100 = 0x7f0604f8;

        public static final int material_dynamic_neutral_variant20 = 0x7f0604f9;

        public static final int material_dynamic_neutral_variant30 = 0x7f0604fa;

        public static final int material_dynamic_neutral_variant40 = 0x7f0604fb;

        public static final int material_dynamic_neutral_variant50 = 0x7f0604fc;

        public static final int material_dynamic_neutral_variant60 = 0x7f0604fd;

        public static final int material_dynamic_neutral_variant70 = 0x7f0604fe;

        public static final int material_dynamic_neutral_variant80 = 0x7f0604ff;

        public static final int material_dynamic_neutral_variant90 = 0x7f060500;

        public static final int material_dynamic_neutral_variant95 = 0x7f060501;

        public static final int material_dynamic_neutral_variant99 = 0x7f060502;

        /**
         * material_dynamic_primary0 is the third palette: 0x4e9 + 26 = 1257 + 26 = 1283 = 0x503.
         */
        public static final int material_dynamic_primary0 = 0x7f060503;

        public static final int material_dynamic_primary10 = 0x7f060504;

        public static final int material_dynamic_primary100 = 0x7f060505;

        public static final int material_dynamic_primary20 = 0x7f060506;

        public static final int material_dynamic_primary30 = 0x7f060507;

        public static final int material_dynamic_primary40 = 0x7f060508;

        public static final int material_dynamic_primary50 = 0x7f060509;

        public static final int material_dynamic_primary60 = 0x7f06050a;

        public static final int material_dynamic_primary70 = 0x7f06050b;

        public static final int material_dynamic_primary80 = 0x7f06050c;

        public static final int material_dynamic_primary90 = 0x7f06050d;

        public static final int material_dynamic_primary95 = 0x7f06050e;

        public static final int material_dynamic_primary99 = 0x7f06050f;

        public static final int material_dynamic_secondary0 = 0x7f060510;

        public static final int material_dynamic_secondary10 = 0x7f060511;

        public static final int material_dynamic_secondary100 = 0x7f060512;

        public static final int material_dynamic_secondary20 = 0x7f060513;

        public static final int material_dynamic_secondary30 = 0x7f060514;

        public static final int material_dynamic_secondary40 = 0x7f060515;

        public static final int material_dynamic_secondary50 = 0x7f060516;

        public static final int material_dynamic_secondary60 = 0x7f060517;

        public static final int material_dynamic_secondary70 = 0x7f060518;

        public static final int material_dynamic_secondary80 = 0x7f060519;

        public static final int material_dynamic_secondary90 = 0x7f06051a;

        public static final int material_dynamic_secondary95 = 0x7f06051b;

        public static final int material_dynamic_secondary99 = 0x7f06051c;

        public static final int material_dynamic_tertiary0 = 0x7f06051d;

        public static final int material_dynamic_tertiary10 = 0x7f06051e;

        public static final int material_dynamic_tertiary100 = 0x7f06051f;

        public static final int material_dynamic_tertiary20 = 0x7f060520;

        public static final int material_dynamic_tertiary30 = 0x7f060521;

        public static final int material_dynamic_tertiary40 = 0x7f060522;

        public static final int material_dynamic_tertiary50 = 0x7f060523;

        public static final int material_dynamic_tertiary60 = 0x7f060524;

        public static final int material_dynamic_tertiary70 = 0x7f060525;

        public static final int material_dynamic_tertiary80 = 0x7f060526;

        public static final int material_dynamic_tertiary90 = 0x7f060527;

        public static final int material_dynamic_tertiary95 = 0x7f060528;

        public static final int material_dynamic_tertiary99 = 0x7f060529;

        /**
         * material_gray_ has ten entries (0x7f06052a–0x7f060533), then material_green_, then
         * material_grey_. The latter has only seven tones: 100, 300, 50, 600, 800, 850, 900.
         */
        public static final int material_gray_100 = 0x7f06052a;

        public static final int material_gray_200 = 0x7f06052b;

        public static final int material_gray_300 = 0x7f06052c;

        public static final int material_gray_400 = 0x7f06052d;

        public static final int material_gray_50 = 0x7f06052e;

        public static final int material_gray_500 = 0x7f06052f;

        public static final int material_gray_600 = 0x7f060530;

        public static final int material_gray_700 = 0x7f060531;

        public static final int material_gray_800 = 0x7f060532;

        public static final int material_gray_900 = 0x7f060533;

        public static final int material_green_100 = 0x7f060534;

        public static final int material_green_200 = 0x7f060535;

        public static final int material_green_300 = 0x7f060536;

        public static final int material_green_400 = 0x7f060537;

        public static final int material_green_50 = 0x7f060538;

        public static final int material_green_500 = 0x7f060539;

        public static final int material_green_600 = 0x7f06053a;

        public static final int material_green_700 = 0x7f06053b;

        public static final int material_green_800 = 0x7f06053c;

        public static final int material_green_900 = 0x7f06053d;

        public static final int material_grey_100 = 0x7f06053e;

        public static final int material_grey_300 = 0x7f06053f;

        /**
         * material_grey_50 (0x7f060540) lands between 300 and 600 because "5" sorts after "3" and
         * before "6".
         */
        public static final int material_grey_50 = 0x7f060540;

        public static final int material_grey_600 = 0x7f060541;

        public static final int material_grey_800 = 0x7f060542;

        public static final int material_grey_850 = 0x7f060543;

        public static final int material_grey_900 = 0x7f060544;

        /**
         * The four material_harmonized_ names take 0x7f060545 to 0x7f060548: error,
         * error_container, on_error, on_error_container.
         */
        public static final int material_harmonized_color_error = 0x7f060545;

        public static final int material_harmonized_color_error_container = 0x7f060546;

        public static final int material_harmonized_color_on_error = 0x7f060547;

        public static final int material_harmonized_color_on_error_container = 0x7f060548;

        public static final int material_indigo_100 = 0x7f060549;

        public static final int material_indigo_200 = 0x7f06054a;

        public static final int material_indigo_300 = 0x7f06054b;

        public static final int material_indigo_400 = 0x7f06054c;

        public static final int material_indigo_50 = 0x7f06054d;

        public static final int material_indigo_500 = 0x7f06054e;

        public static final int material_indigo_600 = 0x7f06054f;

        public static final int material_indigo_700 = 0x7f060550;

        public static final int material_indigo_800 = 0x7f060551;

        public static final int material_indigo_900 = 0x7f060552;

        /**
         * material_light_blue_ and material_light_green_ are each ten-tone series following the
         * same 100, 200, 300, 400, 50, 500 order.
         */
        public static final int material_light_blue_100 = 0x7f060553;

        public static final int material_light_blue_200 = 0x7f060554;

        public static final int material_light_blue_300 = 0x7f060555;

        public static final int material_light_blue_400 = 0x7f060556;

        public static final int material_light_blue_50 = 0x7f060557;

        public static final int material_light_blue_500 = 0x7f060558;

        public static final int material_light_blue_600 = 0x7f060559;

        public static final int material_light_blue_700 = 0x7f06055a;

        public static final int material_light_blue_800 = 0x7f06055b;

        public static final int material_light_blue_900 = 0x7f06055c;

        public static final int material_light_green_100 = 0x7f06055d;

        public static final int material_light_green_200 = 0x7f06055e;

        public static final int material_light_green_300 = 0x7f06055f;

        public static final int material_light_green_400 = 0x7f060560;

        public static final int material_light_green_50 = 0x7f060561;

        public static final int material_light_green_500 = 0x7f060562;

        public static final int material_light_green_600 = 0x7f060563;

        public static final int material_light_green_700 = 0x7f060564;

        public static final int material_light_green_800 = 0x7f060565;

        public static final int material_light_green_900 = 0x7f060566;

        public static final int material_lime_100 = 0x7f060567;

        public static final int material_lime_200 = 0x7f060568;

        public static final int material_lime_300 = 0x7f060569;

        public static final int material_lime_400 = 0x7f06056a;

        public static final int material_lime_50 = 0x7f06056b;

        public static final int material_lime_500 = 0x7f06056c;

        public static final int material_lime_600 = 0x7f06056d;

        public static final int material_lime_700 = 0x7f06056e;

        public static final int material_lime_800 = 0x7f06056f;

        public static final int material_lime_900 = 0x7f060570;

        /**
         * The material_on_ names run from 0x7f060571 to 0x7f06057a: three for background, three
         * for primary, then four for surface, the extra one being stroke.
         */
        public static final int material_on_background_disabled = 0x7f060571;

        public static final int material_on_background_emphasis_high_type = 0x7f060572;

        public static final int material_on_background_emphasis_medium = 0x7f060573;

        public static final int material_on_primary_disabled = 0x7f060574;

        public static final int material_on_primary_emphasis_high_type = 0x7f060575;

        public static final int material_on_primary_emphasis_medium = 0x7f060576;

        public static final int material_on_surface_disabled = 0x7f060577;

        public static final int material_on_surface_emphasis_high_type = 0x7f060578;

        public static final int material_on_surface_emphasis_medium = 0x7f060579;

        public static final int material_on_surface_stroke = 0x7f06057a;

        public static final int material_orange_100 = 0x7f06057b;

        public static final int material_orange_200 = 0x7f06057c;

        public static final int material_orange_300 = 0x7f06057d;

        public static final int material_orange_400 = 0x7f06057e;

        public static final int material_orange_50 = 0x7f06057f;

        public static final int material_orange_500 = 0x7f060580;

        public static final int material_orange_600 = 0x7f060581;

        public static final int material_orange_700 = 0x7f060582;

        public static final int material_orange_800 = 0x7f060583;

        public static final int material_orange_900 = 0x7f060584;

        public static final int material_pink_100 = 0x7f060585;

        public static final int material_pink_200 = 0x7f060586;

        public static final int material_pink_300 = 0x7f060587;

        public static final int material_pink_400 = 0x7f060588;

        public static final int material_pink_50 = 0x7f060589;

        public static final int material_pink_500 = 0x7f06058a;

        public static final int material_pink_600 = 0x7f06058b;

        public static final int material_pink_700 = 0x7f06058c;

        public static final int material_pink_800 = 0x7f06058d;

        public static final int material_pink_900 = 0x7f06058e;

        public static final int material_purple_100 = 0x7f06058f;

        public static final int material_purple_200 = 0x7f060590;

        public static final int material_purple_300 = 0x7f060591;

        public static final int material_purple_400 = 0x7f060592;

        public static final int material_purple_50 = 0x7f060593;

        public static final int material_purple_500 = 0x7f060594;

        public static final int material_purple_600 = 0x7f060595;

        public static final int material_purple_700 = 0x7f060596;

        public static final int material_purple_800 = 0x7f060597;

        public static final int material_purple_900 = 0x7f060598;

        public static final int material_red_100 = 0x7f060599;

        public static final int material_red_200 = 0x7f06059a;

        public static final int material_red_300 = 0x7f06059b;

        public static final int material_red_400 = 0x7f06059c;

        public static final int material_red_50 = 0x7f06059d;

        public static final int material_red_500 = 0x7f06059e;

        public static final int material_red_600 = 0x7f06059f;

        public static final int material_red_700 = 0x7f0605a0;

        public static final int material_red_800 = 0x7f0605a1;

        public static final int material_red_900 = 0x7f0605a2;

        /**
         * The six material_slider_ names take 0x7f0605a3 to 0x7f0605a8. active_ entries precede
         * halo, inactive_ and thumb.
         */
        public static final int material_slider_active_tick_marks_color = 0x7f0605a3;

        public static final int material_slider_active_track_color = 0x7f0605a4;

        public static final int material_slider_halo_color = 0x7f0605a5;

        public static final int material_slider_inactive_tick_marks_color = 0x7f0605a6;

        public static final int material_slider_inactive_track_color = 0x7f0605a7;

        public static final int material_slider_thumb_color = 0x7f0605a8;

        public static final int material_teal_100 = 0x7f0605a9;

        public static final int material_teal_200 = 0x7f0605aa;

        public static final int material_teal_300 = 0x7f0605ab;

        public static final int material_teal_400 = 0x7f0605ac;

        public static final int material_teal_50 = 0x7f0605ad;

        public static final int material_teal_500 = 0x7f0605ae;

        public static final int material_teal_600 = 0x7f0605af;

        public static final int material_teal_700 = 0x7f0605b0;

        public static final int material_teal_800 = 0x7f0605b1;

        public static final int material_teal_900 = 0x7f0605b2;

        /**
         * The five material_timepicker_ names take 0x7f0605b3 to 0x7f0605b7 and are separate from
         * the m3_timepicker_ and timepicker_default_ groups.
         */
        public static final int material_timepicker_button_background = 0x7f0605b3;

        public static final int material_timepicker_button_stroke = 0x7f0605b4;

        public static final int material_timepicker_clock_text_color = 0x7f0605b5;

        public static final int material_timepicker_clockface = 0x7f0605b6;

        public static final int material_timepicker_modebutton_tint = 0x7f0605b7;

        /**
         * material_yellow_ runs from 100 at 0x7f0605b8 to 900 at 0x7f0605c1, the last ten-tone
         * material series in the file.
         */
        public static final int material_yellow_100 = 0x7f0605b8;

        public static final int material_yellow_200 = 0x7f0605b9;

        public static final int material_yellow_300 = 0x7f0605ba;

        public static final int material_yellow_400 = 0x7f0605bb;

        public static final int material_yellow_50 = 0x7f0605bc;

        public static final int material_yellow_500 = 0x7f0605bd;

        public static final int material_yellow_600 = 0x7f0605be;

        public static final int material_yellow_700 = 0x7f0605bf;

        public static final int material_yellow_800 = 0x7f0605c0;

        public static final int material_yellow_900 = 0x7f0605c1;

        /**
         * The five message_list_widget_ names take 0x7f0605c2 to 0x7f0605c6: divider, two header
         * entries, and then the read and unread text pair.
         */
        public static final int message_list_widget_divider = 0x7f0605c2;

        public static final int message_list_widget_header_background = 0x7f0605c3;

        public static final int message_list_widget_header_text = 0x7f0605c4;

        public static final int message_list_widget_text_read = 0x7f0605c5;

        public static final int message_list_widget_text_unread = 0x7f0605c6;

        public static final int micro_video_bg_gray = 0x7f0605c7;

        public static final int ml_camera_navigation_bar_color = 0x7f0605c8;

        public static final int ml_camera_status_bar_color = 0x7f0605c9;

        /**
         * The mtrl_ names run from 0x7f0605ca to 0x7f060600: 0x600 − 0x5ca + 1 = 1536 − 1482 + 1 =
         * 55 entries.
         */
        public static final int mtrl_btn_bg_color_selector = 0x7f0605ca;

        public static final int mtrl_btn_ripple_color = 0x7f0605cb;

        public static final int mtrl_btn_stroke_color_selector = 0x7f0605cc;

        public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0605cd;

        public static final int mtrl_btn_text_btn_ripple_color = 0x7f0605ce;

        public static final int mtrl_btn_text_color_disabled = 0x7f0605cf;

        public static final int mtrl_btn_text_color_selector = 0x7f0605d0;

        public static final int mtrl_btn_transparent_bg_color = 0x7f0605d1;

        public static final int mtrl_calendar_item_stroke_color = 0x7f0605d2;

        public static final int mtrl_calendar_selected_range = 0x7f0605d3;

        public static final int mtrl_card_view_foreground = 0x7f0605d4;

        public static final int mtrl_card_view_ripple = 0x7f0605d5;

        public static final int mtrl_chip_background_color = 0x7f0605d6;

        public static final int mtrl_chip_close_icon_tint = 0x7f0605d7;

        public static final int mtrl_chip_surface_color = 0x7f0605d8;

        public static final int mtrl_chip_text_color = 0x7f0605d9;

        public static final int mtrl_choice_chip_background_color = 0x7f0605da;

        public static final int mtrl_choice_chip_ripple_color = 0x7f0605db;

        public static final int mtrl_choice_chip_text_color = 0x7f0605dc;

        public static final int mtrl_error = 0x7f0605dd;

        public static final int mtrl_fab_bg_color_selector = 0x7f0605de;

        public static final int mtrl_fab_icon_text_color_selector = 0x7f0605df;

        public static final int mtrl_fab_ripple_color = 0x7f0605e0;

        public static final int mtrl_filled_background_color = 0x7f0605e1;

        public static final int mtrl_filled_icon_tint = 0x7f0605e2;

        public static final int mtrl_filled_stroke_color = 0x7f0605e3;

        public static final int mtrl_indicator_text_color = 0x7f0605e4;

        /**
         * mtrl_navigation_bar_ (four entries) precedes mtrl_navigation_item_ (three entries)
         * because 'b' sorts before 'i'.
         */
        public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0605e5;

        public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f0605e6;

        public static final int mtrl_navigation_bar_item_tint = 0x7f0605e7;

        public static final int mtrl_navigation_bar_ripple_color = 0x7f0605e8;

        public static final int mtrl_navigation_item_background_color = 0x7f0605e9;

        public static final int mtrl_navigation_item_icon_tint = 0x7f0605ea;

        public static final int mtrl_navigation_item_text_color = 0x7f0605eb;

        public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0605ec;

        public static final int mtrl_on_surface_ripple_color = 0x7f0605ed;

        public static final int mtrl_outlined_icon_tint = 0x7f0605ee;

        public static final int mtrl_outlined_stroke_color = 0x7f0605ef;

        public static final int mtrl_popupmenu_overlay_color = 0x7f0605f0;

        public static final int mtrl_scrim_color = 0x7f0605f1;

        /**
         * The four mtrl_switch_ names take 0x7f0605f2 to 0x7f0605f5, thumb entries before track
         * entries.
         */
        public static final int mtrl_switch_thumb_icon_tint = 0x7f0605f2;

        public static final int mtrl_switch_thumb_tint = 0x7f0605f3;

        public static final int mtrl_switch_track_decoration_tint = 0x7f0605f4;

        public static final int mtrl_switch_track_tint = 0x7f0605f5;

        public static final int mtrl_tabs_colored_ripple_color = 0x7f0605f6;

        public static final int mtrl_tabs_icon_color_selector = 0x7f0605f7;

        public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0605f8;

        public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0605f9;

        public static final int mtrl_tabs_ripple_color = 0x7f0605fa;

        public static final int mtrl_text_btn_text_color_selector = 0x7f0605fb;

        /**
         * The mtrl_textinput_ group ends the mtrl_ run. Its last entry, hovered_box_stroke_color,
         * is 0x7f060600.
         */
        public static final int mtrl_textinput_default_box_stroke_color = 0x7f0605fc;

        public static final int mtrl_textinput_disabled_color = 0x7f0605fd;

        public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0605fe;

        public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0605ff;

        public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060600;

        /**
         * The three notification_ names take 0x7f060601 to 0x7f060603, ordered action, icon,
         * material.
         */
        public static final int notification_action_color_filter = 0x7f060601;

        public static final int notification_icon_bg_color = 0x7f060602;

        public static final int notification_material_background_media_default_color = 0x7f060603;

        /**
         * orange (0x7f060604), ORANGE (0x7f0600ea) and common_orange (0x7f06029b) are three
         * independent fields.
         */
        public static final int orange = 0x7f060604;

        /**
         * peer_link (0x7f060605), self_link (0x7f060646), link, blue_link and common_link_color
         * are five independent numbers that all mention link.
         */
        public static final int peer_link = 0x7f060605;

        public static final int person_info_action_color = 0x7f060606;

        /**
         * The nine pickerview_ names take 0x7f060607 to 0x7f06060f. bgColor_ names come before
         * bg_topbar because 'C' (0x43) sorts before '_' (0x5F).
         */
        public static final int pickerview_bgColor_default = 0x7f060607;

        public static final int pickerview_bgColor_overlay = 0x7f060608;

        public static final int pickerview_bg_topbar = 0x7f060609;

        public static final int pickerview_timebtn_nor = 0x7f06060a;

        public static final int pickerview_timebtn_pre = 0x7f06060b;

        public static final int pickerview_topbar_title = 0x7f06060c;

        /**
         * The three pickerview_wheelview_textcolor_ names end the pickerview_ group: center,
         * divider, out.
         */
        public static final int pickerview_wheelview_textcolor_center = 0x7f06060d;

        public static final int pickerview_wheelview_textcolor_divider = 0x7f06060e;

        public static final int pickerview_wheelview_textcolor_out = 0x7f06060f;

        /**
         * pink (0x7f060610) comes before pink_blue (0x7f060611) because it is a prefix of the
         * longer name.
         */
        public static final int pink = 0x7f060610;

        public static final int pink_blue = 0x7f060611;

        /**
         * possible_result_points (0x7f060612), qrcode_possible_result_points (0x7f060621) and
         * result_points (0x7f060629) are three separate entries.
         */
        public static final int possible_result_points = 0x7f060612;

        public static final int preference_fallback_accent_color = 0x7f060613;

        /**
         * The primary_ names run from 0x7f060614 to 0x7f06061e, 11 entries. The dark variants
         * precede the material and text_ ones.
         */
        public static final int primary_dark_material_dark = 0x7f060614;

        public static final int primary_dark_material_light = 0x7f060615;

        public static final int primary_material_dark = 0x7f060616;

        public static final int primary_material_light = 0x7f060617;

        public static final int primary_text_default_material_dark = 0x7f060618;

        public static final int primary_text_default_material_light = 0x7f060619;

        public static final int primary_text_disabled_material_dark = 0x7f06061a;

        public static final int primary_text_disabled_material_light = 0x7f06061b;

        public static final int primary_text_inverse_when_activated_material = 0x7f06061c;

        public static final int primary_text_secondary_when_activated_material = 0x7f06061d;

        public static final int primary_text_secondary_when_activated_material_inverse = 0x7f06061e;

        /**
         * purple (0x7f06061f) and PURPLE (0x7f0600f7) are separate fields.
         */
        public static final int purple = 0x7f06061f;

        /**
         * The six qrcode_ names take 0x7f060620 to 0x7f060625, ordered card, possible, result,
         * text_bg, text_red, viewfinder.
         */
        public static final int qrcode_card_title_color = 0x7f060620;

        public static final int qrcode_possible_result_points = 0x7f060621;

        public static final int qrcode_result_view = 0x7f060622;

        public static final int qrcode_text_bg_yellow = 0x7f060623;

        public static final int qrcode_text_red = 0x7f060624;

        public static final int qrcode_viewfinder_mask = 0x7f060625;

        /**
         * red (0x7f060626), RED (0x7f060105) and colorRed (0x7f06026b) are three different
         * numbers.
         */
        public static final int red = 0x7f060626;

        /**
         * red_envelope_cover_bg_color (0x7f060627) is independent of the wallet_red_envelope_
         * names near the end.
         */
        public static final int red_envelope_cover_bg_color = 0x7f060627;

        /**
         * The four result_ names take 0x7f060628 to 0x7f06062b: minor_text, points, text, view.
         */
        public static final int result_minor_text = 0x7f060628;

        public static final int result_points = 0x7f060629;

        public static final int result_text = 0x7f06062a;

        public static final int result_view = 0x7f06062b;

        /**
         * The four rich_editor_ names take 0x7f06062c to 0x7f06062f, the image_type pair before
         * the quote pair.
         */
        public static final int rich_editor_image_type_bg_color = 0x7f06062c;

        public static final int rich_editor_image_type_text_color = 0x7f06062d;

        public static final int rich_editor_quote_bg_color = 0x7f06062e;

        public static final int rich_editor_quote_stripe_color = 0x7f06062f;

        /**
         * ripple_material_dark and _light take 0x7f060630 and 0x7f060631, in the same
         * dark-then-light order as the other pairs.
         */
        public static final int ripple_material_dark = 0x7f060630;

        public static final int ripple_material_light = 0x7f060631;

        public static final int robot_main_bg = 0x7f060632;

        public static final int scankit_mask = 0x7f060633;

        public static final int scankit_viewfinder_corner = 0x7f060634;

        public static final int scankit_viewfinder_frame = 0x7f060635;

        public static final int scankit_viewfinder_lasers = 0x7f060636;

        public static final int scankit_viewfinder_mask = 0x7f060637;

        public static final int scankit_viewfinder_result_point_color = 0x7f060638;

        public static final int scankit_viewfinder_text_color = 0x7f060639;

        public static final int scankit_viewfinder_translant = 0x7f06063a;

        /**
         * The four search_ names take 0x7f06063b to 0x7f06063e: bg, item_title_bg, then the two
         * title_bar entries.
         */
        public static final int search_bg = 0x7f06063b;

        public static final int search_item_title_bg = 0x7f06063c;

        public static final int search_title_bar_bg = 0x7f06063d;

        public static final int search_title_bar_stroke = 0x7f06063e;

        /**
         * The five secondary_text_ names take 0x7f06063f to 0x7f060643, the default pair before
         * the disabled pair and the inverse entry.
         */
        public static final int secondary_text_default_material_dark = 0x7f06063f;

        public static final int secondary_text_default_material_light = 0x7f060640;

        public static final int secondary_text_disabled_material_dark = 0x7f060641;

        public static final int secondary_text_disabled_material_light = 0x7f060642;

        public static final int secondary_text_inverse_when_activated_material = 0x7f060643;

        /**
         * select_cursor_color and select_text_background_color are adjacent at 0x7f060644 and
         * 0x7f060645.
         */
        public static final int select_cursor_color = 0x7f060644;

        public static final int select_text_background_color = 0x7f060645;

        public static final int self_link = 0x7f060646;

        /**
         * session_no_top, session_pressed and session_top take 0x7f060647 to 0x7f060649, ordered
         * by 'n' < 'p' < 't'.
         */
        public static final int session_no_top = 0x7f060647;

        public static final int session_pressed = 0x7f060648;

        public static final int session_top = 0x7f060649;

        public static final int shimmer_color = 0x7f06064a;

        /**
         * The skin_ names run from 0x7f06064b to 0x7f060683: 0x683 − 0x64b + 1 = 1667 − 1611 + 1 =
         * 57 entries.
         */
        public static final int skin_accent0 = 0x7f06064b;

        public static final int skin_accent1 = 0x7f06064c;

        public static final int skin_accent2 = 0x7f06064d;

        public static final int skin_border = 0x7f06064e;

        public static final int skin_button_background = 0x7f06064f;

        /**
         * skin_color_ has 18 hex-style names, 0x7f060650 to 0x7f060661. skin_color_0077ff precedes
         * skin_color_007aff because '7' sorts before 'a'.
         */
        public static final int skin_color_0077ff = 0x7f060650;

        public static final int skin_color_007aff = 0x7f060651;

        public static final int skin_color_191b1d = 0x7f060652;

        public static final int skin_color_1b3c74 = 0x7f060653;

        public static final int skin_color_1fd668 = 0x7f060654;

        public static final int skin_color_3366ff = 0x7f060655;

        /**
         * skin_color_666B71 (0x7f060656), color_666B71 (0x7f06026d) and doc_color_666b71
         * (0x7f0602eb) are three separate entries with similar suffixes.
         */
        public static final int skin_color_666B71 = 0x7f060656;

        public static final int skin_color_69d62f = 0x7f060657;

        public static final int skin_color_999da2 = 0x7f060658;

        public static final int skin_color_b6b8be = 0x7f060659;

        public static final int skin_color_bbc2c5 = 0x7f06065a;

        public static final int skin_color_d9dcde = 0x7f06065b;

        public static final int skin_color_e1f7d5 = 0x7f06065c;

        public static final int skin_color_f0f3f5 = 0x7f06065d;

        public static final int skin_color_f7f9fc = 0x7f06065e;

        public static final int skin_color_ff3535 = 0x7f06065f;

        public static final int skin_color_ffbb47 = 0x7f060660;

        public static final int skin_color_ffdb9c = 0x7f060661;

        /**
         * The five skin_common_ names take 0x7f060662 to 0x7f060666: two background, one divider,
         * one line background and one text.
         */
        public static final int skin_common_background0 = 0x7f060662;

        public static final int skin_common_background1 = 0x7f060663;

        public static final int skin_common_divider0 = 0x7f060664;

        public static final int skin_common_line_background = 0x7f060665;

        public static final int skin_common_text0 = 0x7f060666;

        /**
         * skin_ff444444 precedes skin_ff_white because '4' (0x34) sorts before '_' (0x5F).
         */
        public static final int skin_ff444444 = 0x7f060667;

        public static final int skin_ff_white = 0x7f060668;

        public static final int skin_icf_primary = 0x7f060669;

        public static final int skin_icf_secondary = 0x7f06066a;

        public static final int skin_main_background = 0x7f06066b;

        public static final int skin_mute_icf_primary = 0x7f06066c;

        public static final int skin_mute_primary_text = 0x7f06066d;

        public static final int skin_mute_secondary_text = 0x7f06066e;

        public static final int skin_nav_shadow = 0x7f06066f;

        public static final int skin_particular_search_background = 0x7f060670;

        public static final int skin_popup_background = 0x7f060671;

        public static final int skin_primary = 0x7f060672;

        public static final int skin_primary_text = 0x7f060673;

        public static final int skin_right_text_bg = 0x7f060674;

        public static final int skin_secondary = 0x7f060675;

        public static final int skin_secondary_text = 0x7f060676;

        /**
         * skin_surface_background has normal and pressed entries for 0 and 1, but only a normal
         * entry for 2, so the group spans five numbers, 0x7f060677 to 0x7f06067b.
         */
        public static final int skin_surface_background0_normal = 0x7f060677;

        public static final int skin_surface_background0_pressed = 0x7f060678;

        public static final int skin_surface_background1_normal = 0x7f060679;

        public static final int skin_surface_background1_pressed = 0x7f06067a;

        public static final int skin_surface_background2_normal = 0x7f06067b;

        /**
         * The five skin_tabbar_ names take 0x7f06067c to 0x7f060680: background, then
         * item_selected, two item_text entries, and item_unselected.
         */
        public static final int skin_tabbar_background = 0x7f06067c;

        public static final int skin_tabbar_item_selected = 0x7f06067d;

        public static final int skin_tabbar_item_text_selected = 0x7f06067e;

        public static final int skin_tabbar_item_text_unselected = 0x7f06067f;

        public static final int skin_tabbar_item_unselected = 0x7f060680;

        public static final int skin_tertiary_text = 0x7f060681;

        public static final int skin_title_background = 0x7f060682;

        /**
         * skin_toast_background, at 0x7f060683, is the 57th and last skin_ entry.
         */
        public static final int skin_toast_background = 0x7f060683;

        public static final int solid_bg_normal_color = 0x7f060684;

        public static final int splash_bottom_text_white = 0x7f060685;

        /**
         * state_text (0x7f060686) precedes the status_ names because "state" and "status" first
         * differ at the fourth character, where 't' < 'u'.
         */
        public static final int state_text = 0x7f060686;

        public static final int status_error_cross = 0x7f060687;

        public static final int status_ok_checkmark = 0x7f060688;

        public static final int status_text = 0x7f060689;

        public static final int status_todo_chevron = 0x7f06068a;

        public static final int stroke_line_color = 0x7f06068b;

        public static final int style_color = 0x7f06068c;

        /**
         * The six switch_thumb_ names take 0x7f06068d to 0x7f060692 as three dark/light pairs:
         * disabled, plain, normal.
         */
        public static final int switch_thumb_disabled_material_dark = 0x7f06068d;

        public static final int switch_thumb_disabled_material_light = 0x7f06068e;

        public static final int switch_thumb_material_dark = 0x7f06068f;

        public static final int switch_thumb_material_light = 0x7f060690;

        public static final int switch_thumb_normal_material_dark = 0x7f060691;

        public static final int switch_thumb_normal_material_light = 0x7f060692;

        /**
         * The four tab_ names take 0x7f060693 to 0x7f060696. tab_text precedes tab_text_color
         * because it is a prefix of it.
         */
        public static final int tab_inactive_color = 0x7f060693;

        public static final int tab_selected_text_color = 0x7f060694;

        public static final int tab_text = 0x7f060695;

        public static final int tab_text_color = 0x7f060696;

        public static final int tangsdk_activity_bg_color = 0x7f060697;

        public static final int tangsdk_bg_dark_grey = 0x7f060698;

        public static final int tangsdk_call_bg_color = 0x7f060699;

        public static final int tangsdk_cancel_text_color = 0x7f06069a;

        public static final int tangsdk_cover_mask_color = 0x7f06069b;

        public static final int tangsdk_dialpad_et_hint_color = 0x7f06069c;

        public static final int tangsdk_dialpad_num_pressed = 0x7f06069d;

        public static final int tangsdk_dialpad_num_text_color = 0x7f06069e;

        public static final int tangsdk_divider_bg_grey = 0x7f06069f;

        public static final int tangsdk_menu_dialog_text_color = 0x7f0606a0;

        public static final int tangsdk_menu_item_pressed_color = 0x7f0606a1;

        public static final int tangsdk_mute_text_color_disabled = 0x7f0606a2;

        public static final int tangsdk_mute_text_color_normal = 0x7f0606a3;

        public static final int tangsdk_text_color_grey = 0x7f0606a4;

        public static final int tangsdk_text_hint_grey_color = 0x7f0606a5;

        public static final int tangsdk_title_font_color = 0x7f0606a6;

        public static final int tangsdk_transparent = 0x7f0606a7;

        /**
         * teal (0x7f0606a8) is separate from TEAL (0x7f060184) and from the material_teal_ series.
         */
        public static final int teal = 0x7f0606a8;

        /**
         * The six timepicker_default_ names take 0x7f0606a9 to 0x7f0606ae, the two ampm_ entries
         * first.
         */
        public static final int timepicker_default_ampm_selected_background_color_material = 0x7f0606a9;

        public static final int timepicker_default_ampm_unselected_background_color_material = 0x7f0606aa;

        public static final int timepicker_default_background_material = 0x7f0606ab;

        public static final int timepicker_default_numbers_background_color_material = 0x7f0606ac;

        public static final int timepicker_default_selector_color_material = 0x7f0606ad;

        public static final int timepicker_default_text_color_material = 0x7f0606ae;

        public static final int title_bar_color = 0x7f0606af;

        /**
         * tooltip_background_dark and _light take 0x7f0606b0 and 0x7f0606b1.
         */
        public static final int tooltip_background_dark = 0x7f0606b0;

        public static final int tooltip_background_light = 0x7f0606b1;

        public static final int translation_333 = 0x7f0606b2;

        /**
         * transparent (0x7f0606b3) precedes transparent_70 (0x7f0606b4), and neither shares a
         * number with TRANSPARENT or CLEAR.
         */
        public static final int transparent = 0x7f0606b3;

        public static final int transparent_70 = 0x7f0606b4;

        public static final int video_buffering_indicator = 0x7f0606b5;

        /**
         * The seven viewfinder_ names take 0x7f0606b6 to 0x7f0606bc. viewfinder_point precedes
         * viewfinder_point_stroke because it is a prefix of it.
         */
        public static final int viewfinder_corner = 0x7f0606b6;

        public static final int viewfinder_frame = 0x7f0606b7;

        public static final int viewfinder_label_text = 0x7f0606b8;

        public static final int viewfinder_laser = 0x7f0606b9;

        public static final int viewfinder_mask = 0x7f0606ba;

        public static final int viewfinder_point = 0x7f0606bb;

        public static final int viewfinder_point_stroke = 0x7f0606bc;

        public static final int violet = 0x7f0606bd;

        public static final int voip_agora_selected_blue = 0x7f0606be;

        /**
         * The four voip_ names occupy 0x7f0606be to 0x7f0606c1, ordered by the character after
         * "voip_".
         */
        public static final int voip_bg_dark_blue = 0x7f0606bf;

        public static final int voip_member_status_circle = 0x7f0606c0;

        public static final int voip_select_mode_bottom_area_dark_blue = 0x7f0606c1;

        /**
         * The ten wallet_ names take 0x7f0606c2 to 0x7f0606cb. wallet_light_red precedes
         * wallet_light_red_unselect because a prefix sorts first.
         */
        public static final int wallet_light_golden = 0x7f0606c2;

        public static final int wallet_light_red = 0x7f0606c3;

        public static final int wallet_light_red_unselect = 0x7f0606c4;

        public static final int wallet_red_envelope_bg_color = 0x7f0606c5;

        public static final int wallet_red_envelope_bg_color_gray = 0x7f0606c6;

        public static final int wallet_red_envelope_cover_start_color = 0x7f0606c7;

        public static final int wallet_text_red = 0x7f0606c8;

        public static final int wallet_type_text_color = 0x7f0606c9;

        public static final int wallet_user_info_color = 0x7f0606ca;

        public static final int wallet_user_info_shadow_color = 0x7f0606cb;

        /**
         * watermark_text_color (0x7f0606cc) follows the wallet_ names because 't' sorts after 'l'
         * in the third character.
         */
        public static final int watermark_text_color = 0x7f0606cc;

        /**
         * white (0x7f0606cd) is independent of WHITE (0x7f0601ef), colorWhite (0x7f06026c) and
         * common_white (0x7f0602a8).
         */
        public static final int white = 0x7f0606cd;

        /**
         * white_10a (0x7f0606ce) is a different field from WHITE_A010 (0x7f0601f1). The names look
         * alike, but they hold different numbers.
         */
        public static final int white_10a = 0x7f0606ce;

        public static final int write_bg = 0x7f0606cf;

        /**
         * yellow, at 0x7f0606d0, is the last and highest value. Its offset 0x6d0 = 1744 confirms
         * 1745 fields counted from zero.
         */
        public static final int yellow = 0x7f0606d0;

         /**
          * This is the only constructor. Being private and empty, it stops other classes from
          * creating instances, and nothing inside the class calls it.
          */
         private R$color() {}
}
