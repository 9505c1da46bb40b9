/*
 * Maps aquifer referential operations to RPC routing keys: the overridden initRPC2 returns the
 * configuration, the aquifer RPC constant, the RPC exchange and one tuple per controller method.
 * Each tuple pairs a handler with its routing constant, the runtime class of a JSON reader or
 * None, and options, which no entry here sets.
 */
import aquifer.AquiferController
import fr.aquasys.daeau.referentials.aquifer.model.{Aquifer, AquiferInput}
import fr.aquasys.rabbitmq.api.RoutingStore._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2}
import fr.aquasys.utils.CommonReadUtil._
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.libs.json.JsValue

@Singleton
class AquiferModuleController @Inject()(implicit aquiferController: AquiferController, configuration: Configuration) extends RPC2{
  /**
   * Listing and counting take no reader class. Single reads, deletes and delete counts all pass
   * the class of codeReads, while update, create and replace each pass their own reader's class.
   */
  override def initRPC2():(Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) = {(
    configuration,
    REFERENCIAL_AQUIFER_RPC,
    RPC_EXCHANGE,
    Seq(
      (aquiferController.getAll, AQUIFER_ALL_READ, None, None),
      (aquiferController.getCount, AQUIFER_COUNT, None, None),
      (aquiferController.getAquifer, AQUIFER_READ, Some(codeReads.getClass), None),
      (aquiferController.update, AQUIFER_UPDATE, Some(AquiferInput.readUpdateAquifer().getClass), None),
      (aquiferController.create, AQUIFER_CREATE, Some(AquiferInput.readAquifer().getClass), None),
      (aquiferController.delete, AQUIFER_DELETE, Some(codeReads.getClass), None),
      (aquiferController.getCountDelete, AQUIFER_COUNT_DELETE,  Some(codeReads.getClass), None),
      (aquiferController.replace, AQUIFER_REPLACE,  Some(Aquifer.replaceCodeRead.getClass), None)))
  }
}
