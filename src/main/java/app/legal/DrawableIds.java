/*
 * Holds compile-time int constants for drawable IDs. Every value has 0x7f08 in its high 16 bits,
 * and its low 16 bits equal the number in the field's name: 0x7f0801ad has low half 0x1ad, which
 * is 429, giving drawableEntry429. Names are unique, so values are unique too. Because these are
 * constant variables, Java copies their values into callers at compile time, so changing one here
 * reaches only code that is recompiled.
 */
package app.legal;

public final class DrawableIds {
  /**
   * Fields alternate between a low run starting at 429 and a high run starting at 786, so file
   * order is not numeric; find entries by name, not by position.
   */
  public static final int drawableEntry429 = 0x7f0801ad;
  public static final int drawableEntry786 = 0x7f080312;
  public static final int drawableEntry430 = 0x7f0801ae;
  /**
   * The high run goes from 786 to 805 and then climbs by one per pair, 807 through 827.
   */
  public static final int drawableEntry805 = 0x7f080325;
  public static final int drawableEntry431 = 0x7f0801af;
  public static final int drawableEntry807 = 0x7f080327;
  public static final int drawableEntry432 = 0x7f0801b0;
  public static final int drawableEntry808 = 0x7f080328;
  public static final int drawableEntry433 = 0x7f0801b1;
  public static final int drawableEntry809 = 0x7f080329;
  public static final int drawableEntry434 = 0x7f0801b2;
  public static final int drawableEntry810 = 0x7f08032a;
  public static final int drawableEntry435 = 0x7f0801b3;
  public static final int drawableEntry811 = 0x7f08032b;
  public static final int drawableEntry436 = 0x7f0801b4;
  public static final int drawableEntry812 = 0x7f08032c;
  public static final int drawableEntry437 = 0x7f0801b5;
  public static final int drawableEntry813 = 0x7f08032d;
  public static final int drawableEntry438 = 0x7f0801b6;
  public static final int drawableEntry814 = 0x7f08032e;
  public static final int drawableEntry439 = 0x7f0801b7;
  public static final int drawableEntry815 = 0x7f08032f;
  public static final int drawableEntry440 = 0x7f0801b8;
  public static final int drawableEntry816 = 0x7f080330;
  public static final int drawableEntry441 = 0x7f0801b9;
  public static final int drawableEntry817 = 0x7f080331;
  /**
   * The low run leaves 429 to 441 here and resumes at 550, then 551; values need not be
   * consecutive, only unique.
   */
  public static final int drawableEntry550 = 0x7f080226;
  public static final int drawableEntry818 = 0x7f080332;
  public static final int drawableEntry551 = 0x7f080227;
  public static final int drawableEntry819 = 0x7f080333;
  /**
   * 711, 718, 721 and 724 are spaced apart, then 724 to 730 are consecutive, and 736 follows after
   * a gap.
   */
  public static final int drawableEntry711 = 0x7f0802c7;
  public static final int drawableEntry820 = 0x7f080334;
  public static final int drawableEntry718 = 0x7f0802ce;
  public static final int drawableEntry821 = 0x7f080335;
  public static final int drawableEntry721 = 0x7f0802d1;
  public static final int drawableEntry822 = 0x7f080336;
  public static final int drawableEntry724 = 0x7f0802d4;
  public static final int drawableEntry823 = 0x7f080337;
  public static final int drawableEntry725 = 0x7f0802d5;
  public static final int drawableEntry824 = 0x7f080338;
  public static final int drawableEntry726 = 0x7f0802d6;
  public static final int drawableEntry825 = 0x7f080339;
  public static final int drawableEntry727 = 0x7f0802d7;
  public static final int drawableEntry826 = 0x7f08033a;
  public static final int drawableEntry728 = 0x7f0802d8;
  public static final int drawableEntry827 = 0x7f08033b;
  public static final int drawableEntry729 = 0x7f0802d9;
  public static final int drawableEntry834 = 0x7f080342;
  public static final int drawableEntry730 = 0x7f0802da;
  public static final int drawableEntry871 = 0x7f080367;
  public static final int drawableEntry736 = 0x7f0802e0;
  public static final int drawableEntry872 = 0x7f080368;
  /**
   * This is the smallest value in the class, 0x7f0800d9. From here to 900, three runs interleave
   * in turn: 217 to 327, 737 to 749 and 874 to 900.
   */
  public static final int drawableEntry217 = 0x7f0800d9;
  public static final int drawableEntry737 = 0x7f0802e1;
  public static final int drawableEntry874 = 0x7f08036a;
  public static final int drawableEntry218 = 0x7f0800da;
  public static final int drawableEntry738 = 0x7f0802e2;
  public static final int drawableEntry875 = 0x7f08036b;
  public static final int drawableEntry312 = 0x7f080138;
  public static final int drawableEntry745 = 0x7f0802e9;
  public static final int drawableEntry882 = 0x7f080372;
  public static final int drawableEntry319 = 0x7f08013f;
  public static final int drawableEntry746 = 0x7f0802ea;
  public static final int drawableEntry883 = 0x7f080373;
  public static final int drawableEntry321 = 0x7f080141;
  public static final int drawableEntry747 = 0x7f0802eb;
  public static final int drawableEntry884 = 0x7f080374;
  public static final int drawableEntry322 = 0x7f080142;
  public static final int drawableEntry748 = 0x7f0802ec;
  public static final int drawableEntry885 = 0x7f080375;
  public static final int drawableEntry327 = 0x7f080147;
  public static final int drawableEntry749 = 0x7f0802ed;
  /**
   * This is the largest value, 0x7f080384. After it, two runs pair up again: 335 up to 428 with
   * 752 up to 785.
   */
  public static final int drawableEntry900 = 0x7f080384;
  public static final int drawableEntry335 = 0x7f08014f;
  public static final int drawableEntry752 = 0x7f0802f0;
  public static final int drawableEntry340 = 0x7f080154;
  public static final int drawableEntry753 = 0x7f0802f1;
  public static final int drawableEntry341 = 0x7f080155;
  public static final int drawableEntry755 = 0x7f0802f3;
  public static final int drawableEntry342 = 0x7f080156;
  public static final int drawableEntry756 = 0x7f0802f4;
  public static final int drawableEntry345 = 0x7f080159;
  public static final int drawableEntry758 = 0x7f0802f6;
  public static final int drawableEntry346 = 0x7f08015a;
  public static final int drawableEntry763 = 0x7f0802fb;
  public static final int drawableEntry353 = 0x7f080161;
  public static final int drawableEntry764 = 0x7f0802fc;
  public static final int drawableEntry354 = 0x7f080162;
  public static final int drawableEntry765 = 0x7f0802fd;
  public static final int drawableEntry356 = 0x7f080164;
  public static final int drawableEntry766 = 0x7f0802fe;
  public static final int drawableEntry357 = 0x7f080165;
  /**
   * The high run skips from 766 to 776, then runs unbroken to 785 here and on to 786 at the top of
   * the class.
   */
  public static final int drawableEntry776 = 0x7f080308;
  public static final int drawableEntry366 = 0x7f08016e;
  public static final int drawableEntry777 = 0x7f080309;
  public static final int drawableEntry367 = 0x7f08016f;
  public static final int drawableEntry778 = 0x7f08030a;
  public static final int drawableEntry368 = 0x7f080170;
  public static final int drawableEntry779 = 0x7f08030b;
  public static final int drawableEntry369 = 0x7f080171;
  public static final int drawableEntry780 = 0x7f08030c;
  public static final int drawableEntry370 = 0x7f080172;
  public static final int drawableEntry781 = 0x7f08030d;
  public static final int drawableEntry371 = 0x7f080173;
  public static final int drawableEntry782 = 0x7f08030e;
  /**
   * 426 to 428 sit at the end but join 429 to 441 at the top, forming one unbroken run from 426 to
   * 441.
   */
  public static final int drawableEntry426 = 0x7f0801aa;
  public static final int drawableEntry783 = 0x7f08030f;
  public static final int drawableEntry427 = 0x7f0801ab;
  public static final int drawableEntry784 = 0x7f080310;
  public static final int drawableEntry428 = 0x7f0801ac;
  /**
   * This is the last field. The next value up, 786, is the first high-run field at the top.
   */
  public static final int drawableEntry785 = 0x7f080311;
}
