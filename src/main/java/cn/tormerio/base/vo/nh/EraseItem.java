/*
 * Holds one flag per scratch item; new instances start false.
 */
package cn.tormerio.base.vo.nh;

/**
 * 刮刮乐-单个item的对象类
 */
public class EraseItem {
    public boolean isErase;         //是否已刮

    public EraseItem(){
        isErase = false;
    }
}
