/*
 * The currencies the web API gives package prices in.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

public enum Currency {
    USD,
    EUR
}
