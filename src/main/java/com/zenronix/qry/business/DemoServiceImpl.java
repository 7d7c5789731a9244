/*
 * Returns the given message unchanged, which makes it usable as a simple round-trip check.
 */
package com.zenronix.qry.business;

import com.zenronix.qry.api.DemoService;

import org.springframework.stereotype.Service;

@Service
public class DemoServiceImpl implements DemoService {

    @Override
    public String echo(String message) {
        return message;
    }

}
