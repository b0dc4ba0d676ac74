// Stand-in for the TBS file reader (com.tencent.tbs.reader, not in the served tbssdk): told of the reader engine's actions.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {

    void onCallBackAction(Integer actionType, Object args, Object result);
}
