/*
 * Exposes support operations over RPC: initRPC2 returns the configuration, the support RPC name,
 * the RPC exchange and ten entries, each binding a SupportController handler to a routing key.
 * Besides reading, counting and editing, the entries cover synchronisation, purge, replacement and
 * counting before deletion.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.support.domain.Support
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import play.api.Configuration
import play.api.libs.json.JsValue
import sandre.model.ReferentialSandreCode.fieldUserReads
import support.SupportController

@Singleton
class SupportModuleController @Inject() (implicit supportController: SupportController, configuration: Configuration) extends RPC2 {
  /**
   * The class slot comes from getClass on an object. Read and count-delete use Support.codeRead,
   * synchronise uses fieldUserReads, replace uses Support.replaceCodeRead, and create, update and
   * delete use the Support companion. The listing, count and purge entries pass None, and no entry
   * sets AquaparcOptions.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) = (configuration, REFERENCIAL_SUPPORT_RPC, RoutingStore.RPC_EXCHANGE, Seq(
    (supportController.getSupports, SUPPORT_ALL_READ, None, None),
    (supportController.getCount, SUPPORT_COUNT, None, None),
    (supportController.getSupport, SUPPORT_READ, Some(Support.codeRead.getClass), None),
    (supportController.synchronise, REFERENTIAL_SYNCHRONISE_SUPPORT, Some(fieldUserReads.getClass), None),
    (supportController.create, SUPPORT_CREATE, Some(Support.getClass), None),
    (supportController.getCountDelete, SUPPORT_COUNT_DELETE, Some(Support.codeRead.getClass), None),
    (supportController.update, SUPPORT_UPDATE, Some(Support.getClass), None),
    (supportController.delete, SUPPORT_DELETE, Some(Support.getClass), None),
    (supportController.purge, SUPPORT_PURGE, None, None),
    (supportController.replace, SUPPORT_REPLACE, Some(Support.replaceCodeRead.getClass), None)
  ))
}
