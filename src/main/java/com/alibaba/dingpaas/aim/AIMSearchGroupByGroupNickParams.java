package com.alibaba.dingpaas.aim;

public final class AIMSearchGroupByGroupNickParams {
    /**
     * Unlike the no-argument constructor, this one overrides every default, so passing 0 for
     * maxNum does not restore the default of 20.
     */
    public AIMSearchGroupByGroupNickParams(String keyword, int offset, int maxNum, boolean isAsc) {
        this.keyword = keyword;
        this.offset = offset;
        this.maxNum = maxNum;
        this.isAsc = isAsc;
    }

    /**
     * Keeps the field defaults: offset 0, maxNum 20, ascending order, keyword null.
     */
    public AIMSearchGroupByGroupNickParams() {}

    /**
     * <p>
     * 获取是否返回升序
     * </p>
     *
     * @return bool
     */
    public boolean getIsAsc() {
        return isAsc;
    }

    /**
     * <p>
     * 获取关键字
     * </p>
     *
     * @return string
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * <p>
     * 获取最大返回条数
     * </p>
     *
     * @return int
     */
    public int getMaxNum() {
        return maxNum;
    }

    /**
     * <p>
     * 获取偏移量
     * </p>
     *
     * @return int
     */
    public int getOffset() {
        return offset;
    }

    /**
     * <p>
     * 字符串表示
     * </p>
     *
     * @return string
     */
    @Override
    public String toString() {
        return "AIMSearchGroupByGroupNickParams"
               + "{"
               + "keyword=" + keyword
               + ",offset=" + offset
               + ",maxNum=" + maxNum
               + ",isAsc=" + isAsc
               + "}";
    }

    /**
     * <p>
     * 搜索关键字
     * </p>
     */
    public String keyword;

    /**
     * <p>
     * 分页偏移量，初始为0。SDK调用者需要记住该参数初始值为0，如果还需要查询下一页（查询条件不变），需要临时保存该偏移量并自行增加
     * 传入下一页的offset
     * </p>
     */
    public int offset = 0;

    /**
     * <p>
     * 最大返回条目数，缺省20条，不建议设置过大，过大会导致查询超时
     * </p>
     */
    public int maxNum = 20;

    /**
     * <p>
     * 是否按升序排序
     * </p>
     */
    public boolean isAsc = true;
}
