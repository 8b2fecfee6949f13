/*
 * Keeps a thread-safe map from a replacement key to an original domain and uses it to rewrite
 * domains in URLs. putMapping and addMapping fill the map, and resolveDomain looks a string up,
 * falling back to the input itself. replaceHost combines that lookup with the app domain, swapping
 * the app domain in a string for the last two labels of a URL's host.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class DomainMapper {
    public ConcurrentHashMap<String, String> domainMap = new ConcurrentHashMap<>(4);

    public void putMapping(String originalDomainReplaceDomain, String domainE) {
        if (TextUtils.isEmpty(originalDomainReplaceDomain)
                || TextUtils.isEmpty(domainE)) {
            return;
        }
        // An existing key is never overwritten, so the first mapping stored for a key wins.
        if (this.domainMap != null && !this.domainMap.containsKey(domainE)) {
            this.domainMap.put(domainE, originalDomainReplaceDomain);
        }
    }

    public void removeKey(String domainE) {
        if (this.domainMap == null || TextUtils.isEmpty(domainE)
                || !this.domainMap.containsKey(domainE)) {
            return;
        }
        // Walks the keys and removes the matching one, which has the same effect as a single
        // remove on that key.
        Iterator it = this.domainMap.keySet().iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(domainE)) {
                it.remove();
            }
        }
    }

    public void addMapping(String originalDomain, String domainE, String newDomain) {
        if (TextUtils.isEmpty(originalDomain) || TextUtils.isEmpty(domainE)
                || TextUtils.isEmpty(newDomain) || this.domainMap == null) {
            return;
        }
        // Drops the entry stored under domainE, then stores originalDomain under newDomain,
        // subject to putMapping's first-wins rule.
        removeKey(domainE);
        putMapping(originalDomain, newDomain);
    }

    public String replaceHost(String replacedDomain, String url) {
        if (TextUtils.isEmpty(replacedDomain) || TextUtils.isEmpty(url)) {
            return replacedDomain;
        }
        // The whole url string is the lookup key; without a mapping it comes back unchanged.
        String oldDomain = resolveDomain(url);
        if (TextUtils.isEmpty(oldDomain)) {
            return replacedDomain;
        }
        String appDomain = AppInfo.getAppDomain();
        // When the resolved value does not contain the app domain, the resolved value is returned
        // instead of replacedDomain.
        if (TextUtils.isEmpty(appDomain) || !oldDomain.contains(appDomain)) {
            return oldDomain;
        }
        // Example: host m.example.com splits into three labels, so i is 1 and str2 becomes
        // example.com, which then replaces every occurrence of the app domain in replacedDomain. A
        // single-label host leaves str2 empty, and replacedDomain is returned unchanged.
        String[] split = Uri.parse(url).getHost().split("\\.");
        int length = split.length;
        String str2 = "";
        if (length >= 2) {
            StringBuilder sb = new StringBuilder();
            int i = length - 2;
            sb.append(split[i]);
            sb.append(".");
            sb.append(split[i + 1]);
            str2 = sb.toString();
        }
        if (TextUtils.isEmpty(str2)) {
            return replacedDomain;
        }
        return replacedDomain.replace(appDomain, str2);
    }

    public String resolveDomain(String domainE) {
        ConcurrentHashMap<String, String> concurrentHashMap;
        return (TextUtils.isEmpty(domainE) || (concurrentHashMap = this.domainMap) == null || !concurrentHashMap.containsKey(domainE))
                ? domainE : this.domainMap.get(domainE);
    }

    public void clear() {
        if (this.domainMap == null) {
            return;
        }
        this.domainMap.clear();
    }
}
