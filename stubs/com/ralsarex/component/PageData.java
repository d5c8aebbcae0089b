/*
 * Stand-in for the app framework's page context, which can't be had here: uip-call only names the
 * type.
 */
package com.ralsarex.component;

public class PageData
{
}
