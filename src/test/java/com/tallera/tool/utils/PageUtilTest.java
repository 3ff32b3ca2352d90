/*
 * Checks PageUtil.getPage on seven items with page size 3. Page 1 holds items 3 to 5, so pages
 * count from zero. Page 2 is cut to the single remaining item, page 3 is empty, and the total
 * stays 7 throughout.
 */
package com.tallera.tool.utils;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PageUtilTest {

    @Test
    public void pagesAreZeroBasedAndClippedAtTheEnd() {
        List<Integer> list = Arrays.asList(0, 1, 2, 3, 4, 5, 6);
        IPage full = PageUtil.getPage(list, 1, 3);
        assertEquals(Arrays.asList(3, 4, 5), full.getRecords());
        assertEquals(7, full.getTotal());
        assertEquals(Arrays.asList(6), PageUtil.getPage(list, 2, 3).getRecords());
        assertEquals(0, PageUtil.getPage(list, 3, 3).getRecords().size());
    }
}
