/*
 * Plain record of a saved place whose toString joins the fields with commas in a fixed column
 * order.
 */
package com.amap.api.services.support;

import java.util.ArrayList;

public final class RecordEntry {
	/** 唯一的id */
	public String id = null;
	/** 名称 */
	public String name = null;
	/** 地点类别 */
	public String type = null;
	/** 省名 */
	public String province = null;
	/** 城市名 */
	public String city = null;
	/** 区县 */
	public String district = null;
	/** 详细地址 */
	public String address = null;
	/** 固定电话 */
	public String phone = null;
	/** 邮箱 */
	public String email = null;
	/** 备注 */
	public String remark = null;
	/** 个人自定义标签 */
	public SeparatedValue tagValue = null;
	/** 地点照片信息 */
	public ArrayList<PhotoInfo> items = null;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(1024);
		sb.append(id);// 唯一的id
		sb.append(',');
		sb.append(name);// 名称
		sb.append(',');
		sb.append(type);// 类型
		// A literal null column sits between type and province, and another sits between address
		// and phone.
		sb.append(",null,");//null
		sb.append(province);// 省
		sb.append(',');
		sb.append(city);// 城市
		sb.append(',');
		sb.append(district);// 区县
		sb.append(',');
		sb.append(address);// 详情
		sb.append(",null,");//null
		sb.append(phone);// 电话 ,
		sb.append(',');
		sb.append(email);// 邮箱地址 ,
		sb.append(',');
		sb.append(remark);// 备注 ,
		sb.append(',');
		// A null tag gives an empty column, whereas the null strings above print as "null".
		sb.append(tagValue == null ? "" : tagValue.toString());// 个性化标签
		sb.append(',');
		// Null photos print "null". Otherwise each photo is followed by a comma, so two photos
		// give "p1,p2,", and an empty list adds nothing after the tag's comma.
		if (items == null) {
			sb.append("null");
		} else {
			for (PhotoInfo item : items) { // 使用迭代器遍历ArrayList
				sb.append(item.toString());
				sb.append(',');
			}
		}
		return sb.toString();
	}
}
