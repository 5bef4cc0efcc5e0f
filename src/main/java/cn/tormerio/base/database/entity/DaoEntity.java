/*
 * ORMLite entity whose table maps only a database-generated integer id column.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 视频一览表的记录
 */
@DatabaseTable(tableName = "tb_DaoEntity")
public class DaoEntity {
	@DatabaseField(generatedId = true)
	private int id;
}
