/*
 * Declares one hook that returns the ClientCall to use for a given method, call options and
 * channel.
 */
package unnamed;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;

public interface RpcInterceptor {
    <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(RpcMethod<ReqT, RespT> method, CallOptions callOptions, Channel channel);
}
