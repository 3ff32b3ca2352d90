/*
 * Spring REST controller bound to the /test path prefix, declaring no handler methods.
 */
package com.tallera.tool.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
public class TestController {
}
