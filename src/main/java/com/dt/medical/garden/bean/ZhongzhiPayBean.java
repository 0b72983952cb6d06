/*
 * Holds four boxed Integer values filled by one of two constructors. Each value also has a setter,
 * so it can be replaced after construction.
 */
package com.dt.medical.garden.bean;

public class ZhongzhiPayBean {

    /**
     * Boxed Integer fields can be null, so unboxing a getter's result into an int throws
     * NullPointerException when the value is unset.
     */
    private Integer id;
    private Integer zuan;
    private Integer yuan;
    private Integer zeng;

    /**
     * Leaves zeng null. Because two constructors are declared, the class has no implicit
     * no-argument constructor.
     */
    public ZhongzhiPayBean(Integer id, Integer zuan, Integer yuan) {
        this.id = id;
        this.zuan = zuan;
        this.yuan = yuan;
    }

    public ZhongzhiPayBean(Integer id, Integer zuan, Integer yuan, Integer zeng) {
        this.id = id;
        this.zuan = zuan;
        this.yuan = yuan;
        this.zeng = zeng;
    }

    public Integer getZeng() {
        return zeng;
    }

    public void setZeng(Integer zeng) {
        this.zeng = zeng;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getZuan() {
        return zuan;
    }

    public void setZuan(Integer zuan) {
        this.zuan = zuan;
    }

    public Integer getYuan() {
        return yuan;
    }

    public void setYuan(Integer yuan) {
        this.yuan = yuan;
    }
}
