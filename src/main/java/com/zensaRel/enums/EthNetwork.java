/*
 * The network choice is bound from the eth.config.network property and is either TEST or PROD.
 */
package com.zensaRel.enums;

public enum  EthNetwork {
    TEST, PROD
}
