package com.lanrerix.client.ui.adapter;

/**
 * The mall grid's adapter: ExchangeFragment only declares a field of this type and never
 * creates one, so it has no members.
 */
public class MallGridAdapter {
}
