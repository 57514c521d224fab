/*
 * Converts between wei and ether using the fixed factor of 10^18.
 */
package com.zensaRel.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

public class BalanceUtils {
    public static final BigDecimal RATE_SMALL = new BigDecimal("0.000000000000000001");
    public static final BigDecimal RATE_BIG = new BigDecimal("1000000000000000000");

    //Converts wei to ether, truncated to 18 decimal places
    public static BigDecimal getBalance(BigInteger balance)
    {

        // For example, 1500000000000000000 wei becomes 1.500000000000000000 ether.
        return new BigDecimal(balance).multiply(RATE_SMALL).setScale(18,BigDecimal.ROUND_DOWN);
    }

    public static BigInteger getBalance(BigDecimal balance){
        // Any fraction of a wei is dropped, so 1E-19 ether gives 0.
        return balance.multiply(RATE_BIG).toBigInteger();
    }
}
