/*
 * Singleton holding the one CommonDaoUtils for MyDataBean, built on the DaoManager session's
 * MyDataBeanDao. The list screens and pages shown here do all their list reads and writes through
 * getUserDaoUtils.
 */
package com.pelritro.easydecision;

public class DaoUtilsStore {

    private CommonDaoUtils<MyDataBean> mUserDaoUtils;


    /**
     * Created eagerly when the class loads, so the DAO session is opened the first time this class
     * is used.
     */
    private static volatile DaoUtilsStore instance = new DaoUtilsStore();

    private DaoUtilsStore() {
        mUserDaoUtils = new CommonDaoUtils<>(MyDataBean.class, DaoManager.getInstance().getDaoSession().getMyDataBeanDao());
    }

    public static DaoUtilsStore getInstance() {
        if (null == instance) {
            instance = new DaoUtilsStore();
        }
        return instance;
    }

    public CommonDaoUtils<MyDataBean> getUserDaoUtils() {
        return mUserDaoUtils;
    }
}
