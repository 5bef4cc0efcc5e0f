/*
 * Declares an empty public class with no fields or methods of its own.
 */
package cn.tormerio.base.vo.nh;

public class Childvo {

}
