/*
 * Reads Reference rows through the greenDAO reference DAO, either by primary key or by the msgId
 * column.
 */
package com.zalnevik.imkotlin.core.message

import com.zalnevik.imkotlin.core.db.Reference
import com.zalnevik.imkotlin.core.helper.GreenDaoHelper
import greendao.ReferenceDao

object ReferenceUtil {
    fun findFromLocal(id: String): Reference? {
        return GreenDaoHelper.getInstance().referenceDao.load(id)
    }

    /**
     * unique() gives null when no row matches and throws when several do.
     */
    fun findByMsgId(id: String): Reference? {
        return GreenDaoHelper.getInstance().referenceDao.queryBuilder()
            .where(ReferenceDao.Properties.MsgId.eq(id)).unique()
    }
}
