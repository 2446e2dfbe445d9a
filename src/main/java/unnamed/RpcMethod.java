package unnamed;

/**
 * @param <RequestT>  тип полезной нагрузки запроса
 * @param <ResponseT> тип полезной нагрузки ответа
 */
public interface RpcMethod<RequestT, ResponseT> {

}
