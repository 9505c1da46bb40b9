/*
 * Binds the indicator controller's operations to routing keys for remote procedure calls, in the
 * shape RPC2 expects. Through initRPC2 it returns the configuration, the indicators routing key,
 * the RPC exchange and a list of entries. Each entry pairs a controller function with the routing
 * key it serves, an optional class and no AquaparcOptions.
 */
import fr.aquasys.daeau.referentials.indicator.model.Indicateurs
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import indicator.IndicateursController
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.libs.json.JsValue

@Singleton
class IndicatorsModuleController @Inject()(implicit indicateursController: IndicateursController,
                                           configuration: Configuration) extends RPC2 {
  /**
   * Reads by id, including getByMatrice, carry the class of Indicateurs.idRead. Create and update
   * carry the class of Indicateurs itself, and the multiple delete carries that of seqIdRead.
   * Count, read-all and purge carry none.
   */
  override def initRPC2(): (Configuration, String, String,
    Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration, ReferencialRouting.REFERENCIAL_INDICATORS_RPC, RoutingStore.RPC_EXCHANGE,
      Seq(
        (indicateursController.get, ReferencialRouting.INDICATEURS_READ,Some(Indicateurs.idRead.getClass), None),
        (indicateursController.getCount, ReferencialRouting.INDICATEURS_COUNT, None, None),
        (indicateursController.getAll, ReferencialRouting.INDICATEURS_ALL_READ, None, None),
        (indicateursController.getByMatrice, ReferencialRouting.INDICATEURS_TERRITORY_READ,Some(Indicateurs.idRead.getClass), None),
        (indicateursController.create, ReferencialRouting.INDICATEURS_CREATE,Some(Indicateurs.getClass), None),
        (indicateursController.update, ReferencialRouting.INDICATEURS_UPDATE,Some(Indicateurs.getClass), None),
        (indicateursController.deleteMultiple, ReferencialRouting.INDICATEURS_DELETE,Some(Indicateurs.seqIdRead.getClass), None),
        (indicateursController.purge, ReferencialRouting.INDICATEURS_PURGE, None, None)
      ))
}
