package ru.zenderex.push;

import ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService;

/**
 * RuStore message service. Minimal: message handling is provided by the SDK.
 */
public class MonsterPushService extends RuStoreMessagingService {
}
