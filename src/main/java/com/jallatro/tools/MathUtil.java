package com.jallatro.tools;

public final class MathUtil {
   public static MathUtil instance=null;

   /**
    * Returns val bounded to [min, max]; if min exceeds max, max wins.
    */
   public static final Comparable clamp(Comparable val, Comparable min, Comparable max) {
      Comparable lower = val.compareTo(min) >= 0?val:min;
      return lower.compareTo(max) <= 0?lower:max;
   }

   /**
    * Picks an index with chance roughly proportional to its weight. For {1, 3} the total is 4 and
    * the draw is 0..3: 0 gives index 0, 1 to 3 give index 1.
    */
   public static final int weightedRandomIndex(int[] weights) {
      int totalWeight = 0;
      int[] values = weights;
      int length = weights.length;

      int i;
      int weight;
      for(i = 0; i < length; ++i) {
         weight = values[i];
         totalWeight += Integer.valueOf(weight).intValue();
      }

      int index = (int)(Math.random() * (double)totalWeight);
      length = weights.length;
      i = 0;
      weight = 0;

      while(i < length) {
         weight += weights[i];
         // Uses < so each index gains exactly as many draws as its weight; the final return
         // 0 only runs on an empty array or when all weights are zero or negative.
         if(index < weight) {
            return i;
         }

         ++i;
      }

      return 0;
   }

  public static MathUtil getInstance() {
    if (instance ==null) {
      instance = new MathUtil();
    }
    return instance;
  }
}
