package com.no9.tzoba.mvp.model.api.cache;

import com.no9.tzoba.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface CommonCache {
    /**
     * 使用 2 分钟缓存
     * (Observable<Reply<List<User>>> 和 Observable<List<User>> 中的 User 类和 UserService#getUsers() 的设置有关, 以最后生成的 json 字符串为检验标准 )
     *
     * @param users        将被缓存的数据
     * @param evictProvider 是否驱逐缓存
     * @return Reply 带有 Source 数据
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey lastIdQueried, EvictProvider evictProvider);
}
