/*
 * Wraps a list of project manager entries, each an account number, id and name, exposed through
 * getters only.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 项目经理库
 */
public class ProjectManagerInfo {
    /**
     * No default value and no setter, so getList returns null unless the list is supplied from
     * outside this class.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String accountNumber;
        private String id;
        private String name;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
