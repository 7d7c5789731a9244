package com.zenronix.qry.api;

/**
 * Defines DemoService
 */
public interface DemoService {

    /**
     * 返回提供的内容
     *
     * @param input 内容
     * @return 内容
     */
    String echo(String input);
}
