/*
 * Holds attribute ID arrays and int constants that give positions within them. Each array is
 * sorted ascending, and each index constant named after an array holds the position its name
 * states, so elevenAttrSet[elevenAttrSet_index10] is 0x7f03041a. One ID can sit at different
 * positions in different arrays, so an index must only be used with the array it is named after.
 */
package res.attr;

public final class AttrIds {
  /**
   * Shares no ID with otherThreeAttrSet. Its indices 0 to 2 are declared further down.
   */
  public static final int[] threeAttrSet={
      0x7f0303e6, 0x7f0303e7,
      0x7f030415
  };
  /**
   * Index constants are scattered out of order through the class; they are plain compile-time
   * ints, so declaration order does not affect their values.
   */
  public static final int fourteenAttrSet_index6 = 6;
  public static final int fourteenAttrSet_index7 = 7;
  public static final int fourteenAttrSet_index8 = 8;
  public static final int fourteenAttrSet_index9 = 9;
  public static final int fourteenAttrSet_index10 = 10;
  public static final int fourteenAttrSet_index11 = 11;
  public static final int fourteenAttrSet_index12 = 12;
  public static final int fourteenAttrSet_index13 = 13;
  /**
   * 0x7f030416 sits at position 2 here, 9 in elevenAttrSet, 10 in fourteenAttrSet and 32 in
   * thirtyFourAttrSet.
   */
  public static final int[] otherThreeAttrSet={
      0x7f0303e5, 0x7f0303f7,
      0x7f030416
  };
  public static final int thirtyFourAttrSet_index0 = 0;
  public static final int thirtyFourAttrSet_index1 = 1;
  public static final int thirtyFourAttrSet_index2 = 2;
  public static final int thirtyFourAttrSet_index3 = 3;
  public static final int thirtyFourAttrSet_index4 = 4;
  public static final int thirtyFourAttrSet_index5 = 5;
  public static final int thirtyFourAttrSet_index6 = 6;
  public static final int thirtyFourAttrSet_index7 = 7;
  public static final int thirtyFourAttrSet_index8 = 8;
  public static final int thirtyFourAttrSet_index9 = 9;
  public static final int thirtyFourAttrSet_index10 = 10;
  public static final int thirtyFourAttrSet_index11 = 11;
  public static final int thirtyFourAttrSet_index12 = 12;
  public static final int thirtyFourAttrSet_index13 = 13;
  public static final int thirtyFourAttrSet_index14 = 14;
  public static final int thirtyFourAttrSet_index15 = 15;
  public static final int thirtyFourAttrSet_index16 = 16;
  /**
   * Every ID here is also in fourteenAttrSet, which adds 0x7f0303f8, 0x7f030419 and 0x7f03041b.
   * From position 8 on, the two arrays drift apart: 0x7f030405 is index 8 here and index 9 there.
   */
  public static final int[] elevenAttrSet={
      0x7f0303e5, 0x7f0303e7,
      0x7f0303eb, 0x7f0303ec,
      0x7f0303ed, 0x7f0303ee,
      0x7f0303ef, 0x7f0303f0,
      0x7f030405, 0x7f030416,
      0x7f03041a
  };
  public static final int thirtyFourAttrSet_index17 = 17;
  public static final int threeAttrSet_index0 = 0;
  public static final int thirtyFourAttrSet_index18 = 18;
  public static final int threeAttrSet_index1 = 1;
  public static final int thirtyFourAttrSet_index19 = 19;
  public static final int threeAttrSet_index2 = 2;
  public static final int thirtyFourAttrSet_index20 = 20;
  public static final int thirtyFourAttrSet_index21 = 21;
  public static final int otherThreeAttrSet_index0 = 0;
  public static final int thirtyFourAttrSet_index22 = 22;
  public static final int otherThreeAttrSet_index1 = 1;
  public static final int thirtyFourAttrSet_index23 = 23;
  public static final int otherThreeAttrSet_index2 = 2;
  public static final int thirtyFourAttrSet_index24 = 24;
  public static final int thirtyFourAttrSet_index25 = 25;
  public static final int elevenAttrSet_index0 = 0;
  public static final int thirtyFourAttrSet_index26 = 26;
  public static final int elevenAttrSet_index1 = 1;
  public static final int thirtyFourAttrSet_index27 = 27;
  public static final int elevenAttrSet_index2 = 2;
  public static final int thirtyFourAttrSet_index28 = 28;
  public static final int elevenAttrSet_index3 = 3;
  public static final int thirtyFourAttrSet_index29 = 29;
  public static final int elevenAttrSet_index4 = 4;
  public static final int thirtyFourAttrSet_index30 = 30;
  public static final int elevenAttrSet_index5 = 5;
  public static final int thirtyFourAttrSet_index31 = 31;
  public static final int elevenAttrSet_index6 = 6;
  public static final int thirtyFourAttrSet_index32 = 32;
  public static final int elevenAttrSet_index7 = 7;
  /**
   * 33 is the last valid position of thirtyFourAttrSet and holds 0x7f030417.
   */
  public static final int thirtyFourAttrSet_index33 = 33;
  public static final int elevenAttrSet_index8 = 8;
  public static final int elevenAttrSet_index9 = 9;
  /**
   * These two indices cover twoAttrSet's two entries. 0x7f0302b6 and 0x7f0302b7 are the only IDs
   * here outside the span 0x7f0303e5 to 0x7f03041b.
   */
  public static final int twoAttrSet_index0 = 0;
  public static final int elevenAttrSet_index10 = 10;
  public static final int twoAttrSet_index1 = 1;
  public static final int[] fourteenAttrSet={
      0x7f0303e5, 0x7f0303e7,
      0x7f0303eb, 0x7f0303ec,
      0x7f0303ed, 0x7f0303ee,
      0x7f0303ef, 0x7f0303f0,
      0x7f0303f8, 0x7f030405,
      0x7f030416, 0x7f030419,
      0x7f03041a, 0x7f03041b
  };
  public static final int fourteenAttrSet_index0 = 0;
  public static final int fourteenAttrSet_index1 = 1;
  public static final int fourteenAttrSet_index2 = 2;
  public static final int fourteenAttrSet_index3 = 3;
  public static final int fourteenAttrSet_index5 = 5;
  /**
   * Inserting an ID into this sorted list shifts every later position, so each
   * thirtyFourAttrSet_index constant after it must move too.
   */
  public static final int[] thirtyFourAttrSet={
      0x7f0303e5, 0x7f0303e8,
      0x7f0303e9, 0x7f0303ea,
      0x7f0303f1, 0x7f0303f2,
      0x7f0303f3, 0x7f0303f4,
      0x7f0303f5, 0x7f0303f6,
      0x7f0303f9, 0x7f0303fa,
      0x7f0303fb, 0x7f0303fc,
      0x7f0303fd, 0x7f0303fe,
      0x7f030400, 0x7f030401,
      0x7f030402, 0x7f030403,
      0x7f030406, 0x7f030407,
      0x7f03040a, 0x7f03040b,
      0x7f03040c, 0x7f03040d,
      0x7f03040e, 0x7f03040f,
      0x7f030410, 0x7f030411,
      0x7f030412, 0x7f030413,
      0x7f030416, 0x7f030417
  };
  public static final int[] twoAttrSet={
      0x7f0302b6, 0x7f0302b7
  };
  /**
   * None of these six IDs appears in any other array here; each falls into a gap between entries
   * of thirtyFourAttrSet.
   */
  public static final int[] sixAttrSet={
      0x7f0303ff, 0x7f030404,
      0x7f030408, 0x7f030409,
      0x7f030414, 0x7f030418
  };
}
