package unnamed;

/**
 * A hook that can wrap or replace each outgoing call for a method.
 */
public interface RpcInterceptor {
    <ReqT, RespT> RpcCall<ReqT, RespT> interceptCall(RpcMethod<ReqT, RespT> method, RpcCallOptions callOptions, RpcChannel channel);
}
