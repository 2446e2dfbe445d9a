/*
 * Wraps a request that carries a body so the wrapper can tell whether that body has been read. The
 * body, and any body set later, is wrapped in ConsumableEntity, whose getContent and writeTo set
 * the shared entityConsumed flag; isEntityRepeatable reads that flag to decide whether the request
 * can be sent again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public class EntityEnclosingRequestWrapper extends WrappedRequest implements EntityEnclosingRequest {
    public MessageEntity entity;
    public boolean entityConsumed;

    public EntityEnclosingRequestWrapper(EntityEnclosingRequest request) throws HttpProtocolException {
        super(request);
        ConsumableEntity consumableEntity;
        MessageEntity entity = request.getEntity();
        // A request without a body keeps a null entity, which isEntityRepeatable treats as
        // repeatable.
        if (entity != null) {
            consumableEntity = new ConsumableEntity(entity);
        } else {
            consumableEntity = null;
        }
        this.entity = consumableEntity;
        this.entityConsumed = false;
    }

    @Override
    public boolean expectContinue() {
        MessageHeader firstHeader = getFirstHeader("Expect");
        return firstHeader != null && "100-continue".equalsIgnoreCase(firstHeader.getValue());
    }

    @Override
    public MessageEntity getEntity() {
        return this.entity;
    }

    @Override
    public boolean isEntityRepeatable() {
        MessageEntity currentEntity = this.entity;
        // Repeatable when there is no body, when the body itself can be replayed, or when its
        // content has not yet been read or written.
        return currentEntity == null || currentEntity.isRepeatable() || !this.entityConsumed;
    }

    @Override
    public void setEntity(MessageEntity entity) {
        // A new body resets the flag, because the fresh entity has not been read yet.
        this.entity = new ConsumableEntity(entity);
        this.entityConsumed = false;
    }

    public class ConsumableEntity extends EntityWrapper {
        public ConsumableEntity(MessageEntity entity) {
            super(entity);
        }

        @Override
        public InputStream getContent() {
            EntityEnclosingRequestWrapper.this.entityConsumed = true;
            return super.getContent();
        }

        @Override
        public void writeTo(OutputStream outputStream) throws IOException {
            EntityEnclosingRequestWrapper.this.entityConsumed = true;
            wrappedEntity.writeTo(outputStream);
        }
    }
}
