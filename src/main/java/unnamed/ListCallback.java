package unnamed;

import java.util.List;

/**
 * 列表回调
 */
public interface ListCallback {

    /**
     * 数据回调
     *
     * @param data
     */
    void onUpdated(List<GroupMember> data);

    /**
     * 数据回调
     * @param data
     */
    void onAdded(List<GroupMember> data);

    /**
     * 错误回调
     *
     * @param error
     */
    void onError(IMException error);


}
