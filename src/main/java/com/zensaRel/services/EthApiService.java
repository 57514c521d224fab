/*
 * Reads an account's ether balance at the latest block through the injected Web3j client.
 * BalanceUtils converts the node's wei amount to ether. An error reported by the node yields null
 * rather than an exception.
 */
package com.zensaRel.services;

import com.zensaRel.utils.BalanceUtils;

import java.io.IOException;
import java.math.BigDecimal;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.EthGetBalance;

@Component
public class EthApiService {
    private static final Logger           log = LoggerFactory.getLogger(EthApiService.class);

    @Resource
    private              Web3j            web3j;

    public BigDecimal getBalance(String address) throws IOException {
        //First parameter is address, the second is block height，“latest， pending，0，1，2，3，4，5，6 ……”
        EthGetBalance response = this.web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send();
        // Callers must check for null, since node errors are only logged; a transport failure
        // surfaces instead as the IOException from send().
        if (response.hasError()) {
            log.error("Exception and abnormal information in node request: {}", response.getError().getMessage());
            return null;
        }

        return BalanceUtils.getBalance(response.getBalance());
    }

}
