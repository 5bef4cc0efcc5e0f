/*
 * Single no-argument refresh callback. In this package it is implemented by scroll-view listeners
 * that end the refresh at once.
 */
package cn.tormerio.base.views;

public interface RefreshListener
{

    public abstract void onRefresh();
}
