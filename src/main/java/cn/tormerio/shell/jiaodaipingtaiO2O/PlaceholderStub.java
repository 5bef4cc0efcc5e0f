package cn.tormerio.shell.jiaodaipingtaiO2O;

/**
 * Holds no members and cannot be subclassed.
 */
public final class PlaceholderStub {

}
