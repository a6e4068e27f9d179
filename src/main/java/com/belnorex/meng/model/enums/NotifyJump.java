/*
 * Integer codes 1 to 4 naming the jump targets ALBUM, VIDEO, URL and TEXT.
 */
package com.belnorex.meng.model.enums;

public class NotifyJump {

  public  static final int ALBUM=1;// 跳转到专辑详情
    public static final int VIDEO=2;
   public  static final int URL=3;
   public  static final int TEXT=4;
}
