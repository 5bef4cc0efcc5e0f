package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * 值对象
 * 
 */
public interface VO extends Serializable {
}
