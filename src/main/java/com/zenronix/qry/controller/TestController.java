/*
 * Answers any HTTP method on /test with the fixed string hello world, needing no service or
 * request body.
 */
package com.zenronix.qry.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {

    @RequestMapping(value = "/test")
    public String sayHello(){
        return "hello world";
    }
}
