/*
 * Cuts one page out of an in-memory list and wraps it in a MyBatis-Plus page object, turning the
 * zero-based pageIndex into a one-based current page number.
 */
package com.tallera.tool.utils;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页工具
 *
 */
public class PageUtil {
    /**
     * list分页
     */
    public static IPage getPage(List list, int pageIndex, int pageSize) {
        // With pageIndex 2 and pageSize 10, start_index is 20 and end_index is 30.
        int start_index = pageIndex * pageSize;
        int end_index = start_index + pageSize;

        IPage page = new Page();
        page.setTotal(list.size());
        page.setCurrent(pageIndex + 1);
        page.setSize(pageSize);

        // An empty list gives -1 < 0 here, so the result has no records. A 25-item list at start
        // 20 takes the next branch and yields items 20 to 24.
        if ((list.size() - 1) < start_index) {
            page.setRecords(new ArrayList());
        } else if (list.size() <= end_index) {
            page.setRecords(list.subList(start_index, list.size()));
        } else {
            page.setRecords(list.subList(start_index, end_index));
        }
        return page;
    }
}
