/*
 * Stat record for one enemy unit type, filled from a '#'-separated data line or left at defaults.
 * The line constructor reads values at odd positions, maps the type name to a UnitType, and
 * derives both a key (ordinal × 100 + index) and a separate numeric type code. typeOf, makeKey and
 * parseKey build keys with the same ordinal × 100 + number scheme from other inputs, so their
 * results are comparable with getKey.
 */
package com.jallatro.ai;

public final class UnitData
{
  /**
   * Stays Normal unless a data line sets it; the no-argument constructor keeps it.
   */
  private UnitType type = UnitType.Normal;

  public int index = 0;
  /**
   * Built as type ordinal × 100 + index, so keys of different types stay apart only while index is
   * below 100.
   */
  private long key = 0L;
  /**
   * Set by the line constructor to codes 1–6, 8, 10–12 or 50–53; typeOf decodes the same codes.
   */
  public int typeCode = 0;

  private String modelName = null;
  private int cost = 0;
  private int range = 0;
  private long spawnTime = 0L;
  private long timeout = 0L;

  private float attack = 0;
  private int unused = 0;
  private float speed = 0.0F;
  private int hitRate = 0;
  private int defense = 0;
  private int armor = 0;
  private int morale = 0;
  private int extra = 0;

  private int minDamage;

  private int maxDamage;

  private int splash;

  // The '#' data line has no slot for these: plain defaults (durations in ms; other = frames an
  // alerted unit waits before it wakes)
  private int shotRechargeTime = 1000;
  private long rechargeTime = 500L, bulletReloadTime = 1000L, clipReloadTime = 2000L, highlightDuration = 500L;
  private int shotCount = 3, other = 40;

  public UnitData()
  {
  }

  /**
   * 从以#分隔的一行数据中读取单位属性
   * @param line 数据行
   */
  public UnitData(String line)
  {
    // Values come only from odd positions 1 through 29, so a line needs at least 30 fields. A
    // shorter line throws ArrayIndexOutOfBoundsException, and a non-numeric value throws
    // NumberFormatException.
    String[] attr = line.trim().split("#");
    this.type = parseType(attr[1]);
    this.index = Integer.valueOf(attr[3]).intValue();
    this.modelName = attr[5];
    // Going through setHitRate applies its 0..100 assertion when assertions are enabled.
    this.setHitRate(Integer.valueOf(attr[7]).intValue());

    int iAttack = Integer.valueOf(attr[9]).intValue();

    assert 0.0F <= this.attack : "攻击力为负";

    this.attack = iAttack;
    this.cost = Integer.valueOf(attr[11]).intValue();
    this.range = Integer.valueOf(attr[13]).intValue();
    this.minDamage = Integer.valueOf(attr[15]).intValue();
    this.maxDamage = Integer.valueOf(attr[17]).intValue();
    this.splash = Integer.valueOf(attr[19]).intValue();
    this.defense = Integer.valueOf(attr[21]).intValue();
    this.armor = Integer.valueOf(attr[23]).intValue();
    this.morale = Integer.valueOf(attr[25]).intValue();
    this.timeout = Long.valueOf(attr[27]).longValue();
    // spawnTime is parsed as an int and then widened, so values beyond the int range fail here,
    // while timeout accepts the full long range.
    this.spawnTime = Integer.valueOf(attr[29]).intValue();

    int code = this.index;
    // Example: a type at ordinal 2 with index 7 gets key 207.
    this.key = this.type.ordinal() * 100 + code;
    // Any type not listed keeps typeCode 0.
    switch (this.type)
    {
      case Normal:
        this.typeCode = 1;
        break;
      case ShouLei:
        this.typeCode = 2;
        break;
      case YiLiao:
        this.typeCode = 3;
        break;
      case Sniper:
        this.typeCode = 4;
        break;
      case SanBing:
        this.typeCode = 5;
        break;
      case DaoDan:
        this.typeCode = 6;
        break;
      case HuJia:
        this.typeCode = 8;
        break;
      case Dun:
        this.typeCode = 10;
        break;
      case TuJi:
        this.typeCode = 11;
        break;
      case Leader:
        this.typeCode = 12;
        break;

      case Blindage:
        this.typeCode = 50;
        break;
      case YouTong:
        this.typeCode = 51;
        break;
      case BaZi:
        this.typeCode = 52;
        break;
      case Ai2D:
        this.typeCode = 53;
        break;
      default:
        break;
    }
  }

  /**
   * 获取单位的类型
   * @param key
   * @return 兵的类型
   */
  public static int typeOf(long key)
  {
    UnitType unittype = null;


    // Expects a key offset by 10000 whose hundreds hold a type code: (key − 10000) / 100 selects
    // the code, unknown codes fall back to Normal, and (key − 10000) % 100 is the number. Example:
    // key 10807 gives code 8 (HuJia) and number 7, returning HuJia's ordinal × 100 + 7.
    switch ((int)((key - 10000) / 100))
    {

      case 8:

        unittype= UnitType.HuJia;
        break;

      case 6:

        unittype = UnitType.DaoDan;
        break;

      case 2:

        unittype = UnitType.ShouLei;
        break;

      case 1:

        unittype = UnitType.Normal;
        break;

      case 3:

        unittype = UnitType.YiLiao;
        break;

      case 4:

        unittype = UnitType.Sniper;
        break;

      case 10:

        unittype = UnitType.Dun;
        break;

      case 5:

        unittype = UnitType.SanBing;
        break;

      case 11:

        unittype = UnitType.TuJi;
        break;
      case 12:

        unittype = UnitType.Leader;
        break;

      case 50:

        unittype = UnitType.Blindage;
        break;

      case 51:

        unittype = UnitType.YouTong;
        break;
      case 52:

        unittype = UnitType.BaZi;
        break;

      case 53:

        unittype = UnitType.Ai2D;
        break;
      default:

        unittype = UnitType.Normal;
        break;
    }

    int code = (int)(key-10000) % 100;
    return unittype.ordinal() * 100 + code;
  }

  /**
   * 由兵种和编号生成key
   * @param type 兵的种类
   * @param tlId
   * @return ID
   */
  public static long makeKey(UnitType type, int tlId)
  {
    // Same formula as the line constructor's key; the int result is widened to long.
    return type.ordinal() * 100 + tlId;
  }

  /**
   * 解析"兵种-编号"格式的key
   * @param skey
   * @return Long
   */
  public static Long parseKey(String skey)
  {

    // Example: "伞兵-3" gives SanBing and 3, so the key is SanBing's ordinal × 100 + 3. A string
    // without '-' throws ArrayIndexOutOfBoundsException.
    String attr[] = skey.split("-");
    UnitType type = parseType(attr[0]);
    int tlId = Integer.valueOf(attr[1]).intValue();
    long key = type.ordinal() * 100 + tlId;

    return key;
  }

  public static UnitType parseType(String type)
  {
    // Names are compared ignoring case, and a name matching none of them becomes Normal rather
    // than failing. A null name throws NullPointerException at the first comparison.
    return type.equalsIgnoreCase("普通兵") ? UnitType.Normal : type.equalsIgnoreCase("手雷兵") ? UnitType.ShouLei : type
        .equalsIgnoreCase("医疗兵") ? UnitType.YiLiao : type.equalsIgnoreCase("狙击兵") ? UnitType.Sniper : type
        .equalsIgnoreCase("伞兵") ? UnitType.SanBing : type.equalsIgnoreCase("火箭兵") ? UnitType.DaoDan : type
        .equalsIgnoreCase("盾兵") ? UnitType.Dun : type.equalsIgnoreCase("机枪兵") ? UnitType.TuJi : type
        .equalsIgnoreCase("护甲兵") ? UnitType.HuJia : type.equalsIgnoreCase("政要") ? UnitType.Leader : type
        .equalsIgnoreCase("掩体") ? UnitType.Blindage : type.equalsIgnoreCase("油桶") ? UnitType.YouTong : type
        .equalsIgnoreCase("靶子") ? UnitType.BaZi : "2D".equalsIgnoreCase(type) ? UnitType.Ai2D : UnitType.Normal;
  }

  /**
   * 获取产生兵的类型
   * @return 类型
   */
  public final UnitType getType()
  {
    return this.type;
  }

  /**
   * 设置Cost
   * @param cost
   */
  public final void setCost(int cost)
  {
    this.cost = cost;
  }

  /**
   * 设置单位的模型名称
   * @param modelName 模型名称
   */
  public final void setModelName(String modelName)
  {
    this.modelName = modelName;
  }

  /**
   *
   * @return 单位的key
   */
  public final long getKey()
  {
    return this.key;
  }

  /**
   * 设置攻击范围
   * @param range 攻击范围
   */
  public final void setRange(int range)
  {
    this.range = range;
  }


  /**
   * 获取兵种代码
   * @return 兵种代码
   */
  public final int getTypeCode()
  {
    return this.typeCode;
  }

  /**
   * 设置攻击命中
   * @param hitRate 命中率
   */
  public final void setHitRate(int hitRate)
  {

    // Checks the argument, so the new hit rate must lie in 0..100.
    assert hitRate >= 0 && hitRate <= 100 : "设置了错误的命中率";

    this.hitRate = hitRate;
  }

  /**
   * 返回单位模型的名字
   * @return 模型名字
   */
  public final String getModelName()
  {
    return this.modelName;
  }

  /**
   *
   * @return cost的值
   */
  public final int getCost()
  {
    return this.cost;
  }

  /**
   *
   * @return 获取攻击的范围
   */
  public final int getRange()
  {
    return this.range;
  }

  /**
   *
   * @return 产生兵的间隔时间
   */
  public final long getSpawnTime()
  {
    return this.spawnTime;
  }

  /**
   *
   * @return 获取持续时长
   */
  public final long getTimeout()
  {
    return this.timeout;
  }

  /**
   *
   * @return 获取攻击
   */
  public final float getAttack()
  {
    return this.attack;
  }

  /**
   *
   * @return 命中率
   */
  public final int getHitRate()
  {
    return this.hitRate;
  }

  /**
   *
   * @return 防御
   */
  public final int getDefense()
  {
    return this.defense;
  }

  /**
   *
   * @return 护甲
   */
  public final int getArmor()
  {
    return this.armor;
  }

  /**
   *
   * @return 士气
   */
  public final int getMorale()
  {
    return this.morale;
  }

  /**
   *
   * @return 最小伤害
   */
  public final int getMinDamage()
  {
    return this.minDamage;
  }

  /**
   *
   * @return 最大伤害
   */
  public final int getMaxDamage()
  {
    return this.maxDamage;
  }

  /**
   *
   * @return splash
   */
  public final int getSplash()
  {
    return this.splash;
  }

  /**
   * These return the field defaults, since nothing in this class assigns those fields after
   * construction.
   */
  public final int getShotRechargeTime() { return this.shotRechargeTime; }
  public final long getRechargeTime() { return this.rechargeTime; }
  public final long getBulletReloadTime() { return this.bulletReloadTime; }
  public final long getClipReloadTime() { return this.clipReloadTime; }
  public final long getHighlightDuration() { return this.highlightDuration; }
  public final int getShotCount() { return this.shotCount; }
  public final int getOther() { return this.other; }
  public final int getBonus() { return this.extra; }

  /**
   * Both keep Object identity, so two UnitData with equal fields still count as different entries
   * in hash collections.
   */
  @Override
  public final boolean equals(Object obj)
  {
    return super.equals(obj);
  }

  @Override
  public final int hashCode()
  {
    return super.hashCode();
  }

}
