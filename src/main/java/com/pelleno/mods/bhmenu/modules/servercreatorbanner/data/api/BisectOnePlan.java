/*
 * One orderable package from the web API, of the premium or the budget type. RAM is in MB.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import java.math.BigDecimal;
import java.util.Map;

public class BisectOnePlan {
    private int id;
    private String name;
    private int ram;
    private boolean premium;
    private Map<Currency, BigDecimal> prices;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRam() {
        return ram;
    }

    public boolean isPremium() {
        return premium;
    }

    public BigDecimal getPrice(Currency currency) {
        return prices.get(currency);
    }
}
