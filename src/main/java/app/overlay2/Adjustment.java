package app.overlay2;

/**
 * 调整信息
 */
public class Adjustment {
    //亮度
    public float brightness;
    //饱和度
    public float saturation;
    //对比度
    public float contrast;
    //冷暖
    public float warmth;
    //色彩
    public float tint;
}
