/*
 * Declares a final class with no fields or methods.
 */
package com.sytetro.romanticlove.lovelivewallpaper;

public final class EmptyHolder
{
}
