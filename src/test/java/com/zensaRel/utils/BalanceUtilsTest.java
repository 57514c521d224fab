/*
 * Checks that BalanceUtils converts between wei and ether both ways, using the same 1.5 ether
 * amount in each direction.
 */
package com.zensaRel.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BalanceUtilsTest {

    @Test
    void convertsBetweenWeiAndEther() {
        // BigDecimal.equals compares scale as well as value, so this asserts the ether result
        // carries 18 decimal places.
        assertEquals(new BigDecimal("1.500000000000000000"), BalanceUtils.getBalance(new BigInteger("1500000000000000000")));
        assertEquals(new BigInteger("1500000000000000000"), BalanceUtils.getBalance(new BigDecimal("1.5")));
    }
}
